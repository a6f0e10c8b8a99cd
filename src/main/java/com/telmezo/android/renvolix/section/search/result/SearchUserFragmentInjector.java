package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchUserFragment's dependencies.
 */
public interface SearchUserFragmentInjector {
  void inject(SearchUserFragment fragment);
}
