package com.telmezo.android.renvolix.section.ad.reward;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * Supplies the ViewModel class name.
 */
public final class BeforeCheckRewardSilverViewModelKey implements a_2 {

  /**
   * The key depends only on the class name string from BeforeCheckRewardSilverViewModelName.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(BeforeCheckRewardSilverViewModelName.getClassName());
  }
}
