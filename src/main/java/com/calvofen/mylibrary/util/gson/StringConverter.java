package com.calvofen.mylibrary.util.gson;

import c.j.e.h_2;
import c.j.e.i_2;
import c.j.e.j_2;
import c.j.e.n;
import c.j.e.o;
import c.j.e.p;
import c.j.e.q;

import java.lang.reflect.Type;

public class StringConverter implements q, i_2 {


  @Override
  public Object a(j_2 json, Type typeOfT, h_2 context)
      throws n {
    return parseString(json);
  }

  @Override
  public j_2 b(Object src, Type typeOfSrc, p context) {
    return toJsonString((String) src);
  }

  /**
   * Unlike the number converters, this method does no blank or "null" handling.
   */
  public String parseString(j_2 json) throws n {
    return json.p().r();
  }

  /**
   * A null source is written as an empty string.
   */
  public j_2 toJsonString(String src) {
    if (src == null) {
      return new o("");
    } else {
      return new o(src);
    }
  }


}
