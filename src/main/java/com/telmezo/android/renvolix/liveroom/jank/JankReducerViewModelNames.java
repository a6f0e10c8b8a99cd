package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerViewModelNames {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getClassName() {
    // A plain literal, so it must be edited by hand if JankReducerViewModel moves.
    return "com.telmezo.android.renvolix.liveroom.jank.JankReducerViewModel";
  }
}
