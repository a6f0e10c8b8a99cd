/*
 * Contract the component fulfils to populate a SearchHistoryFragment's dependencies.
 */
package com.telmezo.android.renvolix.section.search;

public interface SearchHistoryFragmentInjector {
  void inject(SearchHistoryFragment fragment);
}
