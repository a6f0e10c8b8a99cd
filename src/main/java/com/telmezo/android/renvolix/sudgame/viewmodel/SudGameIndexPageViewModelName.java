/*
 * Holds the fully qualified class name of the game index page view model, which its key provider
 * reads.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel;

public final class SudGameIndexPageViewModelName {
  public static String className() {
    return "com.telmezo.android.renvolix.sudgame.viewmodel.SudGameIndexPageViewModel";
  }
}
