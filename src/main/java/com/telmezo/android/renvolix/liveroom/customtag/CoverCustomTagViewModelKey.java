/*
 * Returns the LiveRoomCoverCustomTagViewModel fully qualified class name as a key, throwing
 * instead of returning null.
 */
package com.telmezo.android.renvolix.liveroom.customtag;

import dagger.internal.Preconditions;

import ed.StaticProvider;

public final class CoverCustomTagViewModelKey implements StaticProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CoverCustomTagViewModelNames.getClassName());
  }
}
