package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key depends only on the LoungeMemberManagerViewModelName string; renaming that string
 * changes it.
 */
public final class LoungeMemberManagerViewModelKey implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeMemberManagerViewModelName.getClassName());
  }
}
