package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchSongFragment's dependencies.
 */
public interface SearchSongFragmentInjector {
  void inject(SearchSongFragment fragment);
}
