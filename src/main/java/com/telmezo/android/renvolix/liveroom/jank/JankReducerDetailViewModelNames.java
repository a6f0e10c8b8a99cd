package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerDetailViewModelNames {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getClassName() {
    // A plain literal, so it must be edited by hand if JankReducerDetailViewModel moves.
    return "com.telmezo.android.renvolix.liveroom.jank.JankReducerDetailViewModel";
  }
}
