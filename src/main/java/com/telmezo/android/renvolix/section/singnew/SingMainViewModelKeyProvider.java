package com.telmezo.android.renvolix.section.singnew;

import ed.a_2;

import rb.b_2;

/**
 * The key comes from the name string in SingMainViewModelName, not a class reference.
 */
public final class SingMainViewModelKeyProvider implements a_2 {
  public static String getKey() {
    return b_2.d(SingMainViewModelName.getClassName());
  }
}
