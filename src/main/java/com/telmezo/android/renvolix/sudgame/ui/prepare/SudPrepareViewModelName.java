/*
 * Holds the fully qualified class name of the prepare-screen view model, which the matching key
 * provider reads.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare;

public final class SudPrepareViewModelName {
  public static String className() {
    return "com.telmezo.android.renvolix.sudgame.ui.prepare.SudPrepareViewModel";
  }
}
