package com.telmezo.android.renvolix.section.ad.reward;

import ed.a_2;

import rb.b_2;

/**
 * Supplies the ViewModel class name.
 */
public final class BeforeCheckRewardViewModelKey implements a_2 {

  /**
   * The key depends only on the class name string from BeforeCheckRewardViewModelName.
   */
  public static String getKey() {
    return b_2.d(BeforeCheckRewardViewModelName.getClassName());
  }
}
