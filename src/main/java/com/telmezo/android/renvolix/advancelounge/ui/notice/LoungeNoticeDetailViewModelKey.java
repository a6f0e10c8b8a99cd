/*
 * Returns the LoungeNoticeDetailViewModel class name as a key; checkNotNullFromProvides throws if
 * the name lookup gives null.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LoungeNoticeDetailViewModelKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeNoticeDetailViewModelName.getClassName());
  }
}
