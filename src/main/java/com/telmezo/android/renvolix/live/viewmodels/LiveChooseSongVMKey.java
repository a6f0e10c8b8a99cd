package com.telmezo.android.renvolix.live.viewmodels;

import ed.a_2;

import rb.b_2;

public final class LiveChooseSongVMKey implements a_2 {
  public static String key() {
    // The key comes from the Name class string, so editing that string changes this key.
    return b_2.d(LiveChooseSongVMName.className());
  }
}
