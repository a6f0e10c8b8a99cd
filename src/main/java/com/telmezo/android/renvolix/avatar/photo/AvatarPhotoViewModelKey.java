package com.telmezo.android.renvolix.avatar.photo;

import ed.a_2;

import dagger.internal.Preconditions;

public final class AvatarPhotoViewModelKey implements a_2 {
  /**
   * Any change to the string in AvatarPhotoViewModelName changes this result.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarPhotoViewModelName.getClassName());
  }
}
