package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class DownloadResDialogViewModelKey implements a_2 {
  /**
   * Any change to the string in DownloadResDialogViewModelName changes this result.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(DownloadResDialogViewModelName.getClassName());
  }
}
