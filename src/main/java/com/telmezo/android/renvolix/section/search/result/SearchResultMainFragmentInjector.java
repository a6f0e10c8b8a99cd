package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchResultMainFragment's dependencies.
 */
public interface SearchResultMainFragmentInjector {
  void inject(SearchResultMainFragment fragment);
}
