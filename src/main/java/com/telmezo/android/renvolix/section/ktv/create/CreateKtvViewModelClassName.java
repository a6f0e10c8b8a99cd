/*
 * Supplies CreateKtvViewModel's fully qualified class name as a constant string.
 */
package com.telmezo.android.renvolix.section.ktv.create;

public final class CreateKtvViewModelClassName {
  public static String viewModelClassName() {
    return "com.telmezo.android.renvolix.section.ktv.create.CreateKtvViewModel";
  }
}
