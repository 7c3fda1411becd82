/*
 * Converts string fields for Gson. Reading returns the text of any JSON primitive, and writing
 * turns a null string into empty text rather than JSON null.
 */
package com.calvofen.mylibrary.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringConverter implements JsonSerializer, JsonDeserializer {


  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    return parseString(json);
  }

  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    return toJsonString((String) src);
  }

  public String parseString(JsonElement json) throws JsonParseException {
    // Numbers and booleans come back as their text, so 5 gives "5". Gson throws
    // IllegalStateException for objects, arrays or JSON null.
    return json.getAsJsonPrimitive().getAsString();
  }

  public JsonElement toJsonString(String src) {
    if (src == null) {
      return new JsonPrimitive("");
    } else {
      return new JsonPrimitive(src);
    }
  }


}
