/*
 * Assigns the given SingRepository directly to a ProfileActivity's singRepository field, replacing
 * any earlier value. A null argument is stored as is.
 */
package com.telmezo.android.renvolix.section.me;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class ProfileActivitySingRepositoryInjector {
  public static void injectSingRepository(ProfileActivity owner, SingRepository singRepository) {
    owner.singRepository = singRepository;
  }
}
