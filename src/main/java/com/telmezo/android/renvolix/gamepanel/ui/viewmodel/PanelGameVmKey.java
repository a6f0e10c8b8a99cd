package com.telmezo.android.renvolix.gamepanel.ui.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class PanelGameVmKey implements a_2 {
  /**
   * Built from the Name class string, so a view model rename must update it.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVmName.getClassName());
  }
}
