package com.telmezo.android.renvolix.section.main.simplify;

import ed.a_2;

import dagger.internal.Preconditions;

public final class MainNewViewModelKeyProvider implements a_2 {
  /**
   * The key is derived from the class-name string, so they change together.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(MainNewViewModelClassName.viewModelClassName());
  }
}
