/*
 * Stores the given SingRepository straight into the singRepository field of a
 * BeforeCheckRewardActivity instance as a plain field assignment.
 */
package com.telmezo.android.renvolix.section.ad.reward;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class BeforeCheckRewardActivityMembers {
  public static void injectSingRepository(BeforeCheckRewardActivity instance,
      SingRepository singRepository) {
    instance.singRepository = singRepository;
  }
}
