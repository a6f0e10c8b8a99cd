/*
 * Supplies the fully qualified SearchViewModel class name as a string key.
 */
package com.telmezo.android.renvolix.section.search;

public final class SearchViewModelClassName {
  public static String viewModelClassName() {
    return "com.telmezo.android.renvolix.section.search.SearchViewModel";
  }
}
