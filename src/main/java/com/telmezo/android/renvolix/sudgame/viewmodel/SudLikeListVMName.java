/*
 * Holds the fully qualified class name of SudLikeListVM, which SudLikeListVMKeyProvider reads.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel;

public final class SudLikeListVMName {
  public static String className() {
    return "com.telmezo.android.renvolix.sudgame.viewmodel.SudLikeListVM";
  }
}
