package com.telmezo.android.renvolix.avatar.chip;

import ed.a_2;

import dagger.internal.Preconditions;

public final class AvatarChipViewModelKey implements a_2 {
  /**
   * Any change to the string in AvatarChipViewModelName changes this result.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarChipViewModelName.getClassName());
  }
}
