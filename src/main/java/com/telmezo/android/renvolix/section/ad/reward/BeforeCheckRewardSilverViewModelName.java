/*
 * Returns the fully qualified class name of BeforeCheckRewardSilverViewModel as a fixed string.
 */
package com.telmezo.android.renvolix.section.ad.reward;

public final class BeforeCheckRewardSilverViewModelName {

  public static String getClassName() {
    return "com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverViewModel";
  }
}
