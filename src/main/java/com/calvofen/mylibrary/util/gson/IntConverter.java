package com.calvofen.mylibrary.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class IntConverter implements JsonSerializer, JsonDeserializer {

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    return parseInt(json);
  }

  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    return toJsonInt((Integer) src);
  }

  /**
   * Blank or "null" text gives 0. If reading the text throws, that check is skipped and the
   * integer read is still tried. A NumberFormatException is rethrown wrapped in JsonSyntaxException.
   */
  public Integer parseInt(JsonElement json) throws JsonParseException {
    try {
      if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
        return 0;
      }
    } catch (Exception ignore) {
    }
    try {
      return json.getAsInt();
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  public JsonElement toJsonInt(Integer i) {
    return new JsonPrimitive(i);
  }

}
