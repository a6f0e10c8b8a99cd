package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchChorusFragment's dependencies.
 */
public interface SearchChorusFragmentInjector {
  void inject(SearchChorusFragment fragment);
}
