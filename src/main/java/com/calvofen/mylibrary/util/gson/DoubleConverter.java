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

/**
 * 解决类型不匹配问题的类
 */
public class DoubleConverter implements q, i_2 {

  @Override
  public Object a(j_2 json, Type typeOfT, h_2 context)
      throws n {
    return parseDouble(json);
  }

  @Override
  public j_2 b(Object src, Type typeOfSrc, p context) {
    return toJsonDouble((Double) src);
  }

  /**
   * Blank or "null" text gives 0.0. If reading the text throws, that check is skipped and the
   * numeric read is still tried. A NumberFormatException is rethrown wrapped in r.
   */
  public Double parseDouble(j_2 json) throws n {
    try {
      if (json.r().equals("") || json.r().equals("null")) {//如果后台返回""或者null,则返回0
        return 0.0;
      }
    } catch (Exception ignore) {
    }
    try {
      return json.f();
    } catch (NumberFormatException e) {
      throw new r(e);
    }
  }

  public j_2 toJsonDouble(Double d) {
    return new o(d);
  }
}
