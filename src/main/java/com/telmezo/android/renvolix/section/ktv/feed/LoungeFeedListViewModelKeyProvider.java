package com.telmezo.android.renvolix.section.ktv.feed;

import rb.b_2;

public final class LoungeFeedListViewModelKeyProvider implements ed.a_2 {
  /**
   * The key is derived from the class-name string, so they change together.
   */
  public static String viewModelKey() {
    return b_2.d(LoungeFeedListViewModelClassName.viewModelClassName());
  }
}
