/*
 * Contract the component fulfils to populate a SearchActivity's dependencies.
 */
package com.telmezo.android.renvolix.section.search;

public interface SearchActivityInjector {
  void inject(SearchActivity activity);
}
