/*
 * Assigns the given SingRepository directly to a MainNewSimplestFragment's singRepository field,
 * replacing any earlier value. A null argument is stored as is.
 */
package com.telmezo.android.renvolix.section.main.simplify;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class MainNewSimplestFragmentSingRepositoryInjector {
  public static void injectSingRepository(MainNewSimplestFragment owner,
      SingRepository singRepository) {
    owner.singRepository = singRepository;
  }
}
