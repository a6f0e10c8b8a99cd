/*
 * Holds the fully qualified class name that WeekCardViewModelKey returns.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard;

public final class WeekCardViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.gamepanel.weekcard.WeekCardViewModel";
  }
}
