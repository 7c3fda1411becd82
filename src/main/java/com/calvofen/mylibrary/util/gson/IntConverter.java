package com.calvofen.mylibrary.util.gson;

import c.j.e.h_2;
import c.j.e.i_2;
import c.j.e.j_2;
import c.j.e.n;
import c.j.e.o;
import c.j.e.p;
import c.j.e.q;
import c.j.e.r;

import java.lang.reflect.Type;

public class IntConverter implements q, i_2 {

  @Override
  public Object a(j_2 json, Type typeOfT, h_2 context)
      throws n {
    return parseInt(json);
  }

  @Override
  public j_2 b(Object src, Type typeOfSrc, p context) {
    return toJsonInt((Integer) src);
  }

  /**
   * Blank or "null" text gives 0. If reading the text throws, that check is skipped and the
   * integer read is still tried. A NumberFormatException is rethrown wrapped in r.
   */
  public Integer parseInt(j_2 json) throws n {
    try {
      if (json.r().equals("") || json.r().equals("null")) {//定义为int类型,如果后台返回""或者null,则返回0
        return 0;
      }
    } catch (Exception ignore) {
    }
    try {
      return json.h();
    } catch (NumberFormatException e) {
      throw new r(e);
    }
  }

  public j_2 toJsonInt(Integer i) {
    return new o(i);
  }

}
