/*
 * Supplies MainViewModel's fully qualified class name as a constant string.
 */
package com.telmezo.android.renvolix.section.main;

public final class MainViewModelClassName {
  public static String viewModelClassName() {
    return "com.telmezo.android.renvolix.section.main.MainViewModel";
  }
}
