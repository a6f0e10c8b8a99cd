/*
 * Returns the fully qualified name of the landscape score view model as a constant string.
 */
package com.telmezo.android.renvolix.section.sing;

public final class LandscapeSingScoreViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.section.sing.LandscapeSingScoreViewModel";
  }
}
