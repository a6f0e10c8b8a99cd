/*
 * Returns the LoungeNoticeViewModel class name as a key, throwing through checkNotNullFromProvides
 * if it is null.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LoungeNoticeViewModelKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeNoticeViewModelName.getClassName());
  }
}
