/*
 * Assigns the given SingRepository to a SearchAllFragment's singRepository field. This requires
 * that field to be accessible from this package.
 */
package com.telmezo.android.renvolix.section.search.result;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SearchAllFragmentFieldInjector {
  public static void injectSingRepository(SearchAllFragment instance, SingRepository singRepository) {
    instance.singRepository = singRepository;
  }
}
