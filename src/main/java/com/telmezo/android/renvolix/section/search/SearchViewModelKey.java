package com.telmezo.android.renvolix.section.search;

import ed.a_2;

public final class SearchViewModelKey implements a_2 {
  /**
   * Key is derived from SearchViewModelClassName, so both change together.
   */
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SearchViewModelClassName.viewModelClassName());
  }
}
