package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchAllFragment's dependencies.
 */
public interface SearchAllFragmentInjector {
  void inject(SearchAllFragment fragment);
}
