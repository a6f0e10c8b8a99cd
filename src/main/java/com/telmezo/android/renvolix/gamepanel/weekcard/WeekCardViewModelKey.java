package com.telmezo.android.renvolix.gamepanel.weekcard;

import ed.a_2;

import rb.b_2;

public final class WeekCardViewModelKey implements a_2 {
  /**
   * Built from the Name class string, so a view model rename must update it.
   */
  public static String getKey() {
    return b_2.d(com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModelName.getClassName());
  }
}
