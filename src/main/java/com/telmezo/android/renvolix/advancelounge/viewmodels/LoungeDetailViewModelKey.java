package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeDetailViewModelName string; renaming that string changes it.
 */
public final class LoungeDetailViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeDetailViewModelName.getClassName());
  }
}
