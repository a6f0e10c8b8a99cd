/*
 * Contract the component fulfils to populate a SearchMainFragment's dependencies.
 */
package com.telmezo.android.renvolix.section.search;

public interface SearchMainFragmentInjector {
  void inject(SearchMainFragment fragment);
}
