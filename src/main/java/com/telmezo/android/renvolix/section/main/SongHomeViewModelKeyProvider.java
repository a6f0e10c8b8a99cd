/*
 * Returns SongHomeViewModel's class name as a key, passed through Dagger's null check, which
 * throws on null.
 */
package com.telmezo.android.renvolix.section.main;

import dagger.internal.Preconditions;

public final class SongHomeViewModelKeyProvider implements ed.StaticProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(SongHomeViewModelClassName.viewModelClassName());
  }
}
