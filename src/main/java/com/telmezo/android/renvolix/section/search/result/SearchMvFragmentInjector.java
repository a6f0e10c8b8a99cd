package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchMvFragment's dependencies.
 */
public interface SearchMvFragmentInjector {
  void inject(SearchMvFragment fragment);
}
