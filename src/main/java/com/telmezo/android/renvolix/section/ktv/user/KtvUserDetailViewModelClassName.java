/*
 * Supplies KtvUserDetailViewModel's fully qualified class name as a constant string.
 */
package com.telmezo.android.renvolix.section.ktv.user;

public final class KtvUserDetailViewModelClassName {
  public static String viewModelClassName() {
    return "com.telmezo.android.renvolix.section.ktv.user.KtvUserDetailViewModel";
  }
}
