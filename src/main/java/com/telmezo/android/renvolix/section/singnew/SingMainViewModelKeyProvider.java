package com.telmezo.android.renvolix.section.singnew;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key comes from the name string in SingMainViewModelName, not a class reference.
 */
public final class SingMainViewModelKeyProvider implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SingMainViewModelName.getClassName());
  }
}
