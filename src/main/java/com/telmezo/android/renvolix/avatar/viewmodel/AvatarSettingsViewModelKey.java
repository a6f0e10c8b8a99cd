package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class AvatarSettingsViewModelKey implements a_2 {
  /**
   * Any change to the string in AvatarSettingsViewModelName changes this result.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarSettingsViewModelName.getClassName());
  }
}
