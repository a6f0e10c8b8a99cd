package com.telmezo.android.renvolix.advancelounge.ui.notice;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeNoticeViewModelName string; renaming that string changes it.
 */
public final class LoungeNoticeViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeNoticeViewModelName.getClassName());
  }
}
