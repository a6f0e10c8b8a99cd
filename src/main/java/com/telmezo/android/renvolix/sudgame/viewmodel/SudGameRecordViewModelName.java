/*
 * Holds the fully qualified class name of the game record view model, which its key provider
 * reads.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel;

public final class SudGameRecordViewModelName {
  public static String className() {
    return "com.telmezo.android.renvolix.sudgame.viewmodel.SudGameRecordViewModel";
  }
}
