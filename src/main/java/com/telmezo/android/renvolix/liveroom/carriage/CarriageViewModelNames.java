package com.telmezo.android.renvolix.liveroom.carriage;

public final class CarriageViewModelNames {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getClassName() {
    // A plain literal, so it must be edited by hand if CarriageViewModel moves.
    return "com.telmezo.android.renvolix.liveroom.carriage.CarriageViewModel";
  }
}
