/*
 * Provides the preview view-model key by returning SingPreviewViewModelName's class name after a
 * non-null check.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SingPreviewViewModelKeyProvider implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SingPreviewViewModelName.getClassName());
  }
}
