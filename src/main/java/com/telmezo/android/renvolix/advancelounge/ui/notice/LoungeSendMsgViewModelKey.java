package com.telmezo.android.renvolix.advancelounge.ui.notice;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeSendMsgViewModelName string; renaming that string changes it.
 */
public final class LoungeSendMsgViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeSendMsgViewModelName.getClassName());
  }
}
