/*
 * Returns the LoungeSelectMemberViewModel class name as a key; checkNotNullFromProvides throws if
 * the name lookup gives null.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LoungeSelectMemberViewModelKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LoungeSelectMemberViewModelName.getClassName());
  }
}
