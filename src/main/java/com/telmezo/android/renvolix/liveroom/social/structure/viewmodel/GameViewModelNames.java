package com.telmezo.android.renvolix.liveroom.social.structure.viewmodel;

public final class GameViewModelNames {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getClassName() {
    // A plain literal, so it must be edited by hand if GameVM moves.
    return "com.telmezo.android.renvolix.liveroom.social.structure.viewmodel.GameVM";
  }
}
