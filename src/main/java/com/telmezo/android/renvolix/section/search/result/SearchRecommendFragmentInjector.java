package com.telmezo.android.renvolix.section.search.result;

/**
 * Contract the component fulfils to populate a SearchRecommendFragment's dependencies.
 */
public interface SearchRecommendFragmentInjector {
  void inject(SearchRecommendFragment fragment);
}
