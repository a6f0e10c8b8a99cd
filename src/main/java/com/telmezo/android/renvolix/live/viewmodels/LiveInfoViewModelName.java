/*
 * Returns the fully qualified LiveInfoViewModel class name as a string.
 */
package com.telmezo.android.renvolix.live.viewmodels;

public final class LiveInfoViewModelName {
  public static String className() {
    return "com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel";
  }
}
