/*
 * Assigns the given SingRepository directly to a SongHomeFragment's singRepository field,
 * replacing any earlier value. A null argument is stored as is.
 */
package com.telmezo.android.renvolix.section.main;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SongHomeFragmentSingRepositoryInjector {
  public static void injectSingRepository(SongHomeFragment owner, SingRepository singRepository) {
    owner.singRepository = singRepository;
  }
}
