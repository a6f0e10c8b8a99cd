package com.telmezo.android.renvolix.liveroom.customtag;

public final class CoverCustomTagViewModelNames {
  /**
   * Returns the fully qualified class name of the view model.
   */
  public static String getClassName() {
    // A plain literal, so it must be edited by hand if the view model moves.
    return "com.telmezo.android.renvolix.liveroom.customtag.LiveRoomCoverCustomTagViewModel";
  }
}
