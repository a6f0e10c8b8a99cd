/*
 * Assigns the given SingRepository directly to a MineFragment's singRepository field, replacing
 * any earlier value, with no null check.
 */
package com.telmezo.android.renvolix.section.me;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class MineFragmentSingRepositoryInjector {
  public static void injectSingRepository(MineFragment owner, SingRepository singRepository) {
    owner.singRepository = singRepository;
  }
}
