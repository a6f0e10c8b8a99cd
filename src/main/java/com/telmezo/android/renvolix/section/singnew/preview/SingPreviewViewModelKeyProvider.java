package com.telmezo.android.renvolix.section.singnew.preview;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * The key comes from the name string in SingPreviewViewModelName, not a class reference.
 */
public final class SingPreviewViewModelKeyProvider implements a_2 {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SingPreviewViewModelName.getClassName());
  }
}
