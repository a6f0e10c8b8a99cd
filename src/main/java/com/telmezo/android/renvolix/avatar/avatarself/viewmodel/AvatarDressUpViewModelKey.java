package com.telmezo.android.renvolix.avatar.avatarself.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class AvatarDressUpViewModelKey implements a_2 {
  /**
   * Any change to the string in AvatarDressUpViewModelName changes this result.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarDressUpViewModelName.getClassName());
  }
}
