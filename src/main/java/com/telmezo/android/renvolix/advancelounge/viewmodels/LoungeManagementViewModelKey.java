package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeManagementViewModelName string; renaming that string changes
 * it.
 */
public final class LoungeManagementViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeManagementViewModelName.getClassName());
  }
}
