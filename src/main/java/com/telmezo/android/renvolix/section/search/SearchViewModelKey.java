package com.telmezo.android.renvolix.section.search;

import ed.StaticProvider;

/**
 * Exposes the SearchViewModel class name as a key, and throws NullPointerException if that name is
 * null.
 */
public final class SearchViewModelKey implements StaticProvider {
  public static String provideKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SearchViewModelClassName.viewModelClassName());
  }
}
