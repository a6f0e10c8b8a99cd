/*
 * Holds the fully qualified class name that PanelGameVmKey returns.
 */
package com.telmezo.android.renvolix.gamepanel.ui.viewmodel;

public final class PanelGameVmName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM";
  }
}
