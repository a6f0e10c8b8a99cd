package com.telmezo.android.renvolix.live.viewmodels;

import ed.a_2;

import dagger.internal.Preconditions;

public final class LiveChooseSongVMKey implements a_2 {
  public static String key() {
    // The key comes from the Name class string, so editing that string changes this key.
    return Preconditions.checkNotNullFromProvides(LiveChooseSongVMName.className());
  }
}
