/*
 * Returns the LoungeDetailViewModel class name as a key, throwing through checkNotNullFromProvides
 * if it is null.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LoungeDetailViewModelKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeDetailViewModelName.getClassName());
  }
}
