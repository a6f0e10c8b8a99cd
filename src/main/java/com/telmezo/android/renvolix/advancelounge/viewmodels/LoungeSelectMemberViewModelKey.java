package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeSelectMemberViewModelName string; renaming that string changes
 * it.
 */
public final class LoungeSelectMemberViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeSelectMemberViewModelName.getClassName());
  }
}
