/*
 * Returns the LiveChooseSongTabVM name string as a key, passed through Dagger's provides-method
 * null check.
 */
package com.telmezo.android.renvolix.live.viewmodels;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LiveChooseSongTabVMKey implements StaticProvider {
  public static String key() {
    return Preconditions.checkNotNullFromProvides(LiveChooseSongTabVMName.className());
  }
}
