package com.telmezo.android.renvolix.section.ktv.user;

import ed.a_2;

import dagger.internal.Preconditions;

public final class KtvUserDetailViewModelKeyProvider implements a_2 {
  /**
   * The key is derived from the class-name string, so they change together.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(KtvUserDetailViewModelClassName.viewModelClassName());
  }
}
