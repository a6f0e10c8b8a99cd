package com.telmezo.android.renvolix.avatar.chip;

import ed.a_2;

import rb.b_2;

public final class AvatarChipViewModelKey implements a_2 {
  /**
   * Any change to the string in AvatarChipViewModelName changes this result.
   */
  public static String getClassName() {
    return b_2.d(AvatarChipViewModelName.getClassName());
  }
}
