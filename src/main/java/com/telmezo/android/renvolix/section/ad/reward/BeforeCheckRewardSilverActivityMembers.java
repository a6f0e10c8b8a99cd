/*
 * Assigns the given SingRepository to the singRepository field of a
 * BeforeCheckRewardSilverActivity instance as a plain field write.
 */
package com.telmezo.android.renvolix.section.ad.reward;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class BeforeCheckRewardSilverActivityMembers {
  public static void injectSingRepository(BeforeCheckRewardSilverActivity instance,
      SingRepository singRepository) {
    instance.singRepository = singRepository;
  }
}
