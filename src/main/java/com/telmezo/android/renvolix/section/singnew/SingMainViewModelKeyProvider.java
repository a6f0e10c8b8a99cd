/*
 * Exposes SingMainViewModelName.getClassName() as the view-model key; checkNotNullFromProvides
 * throws if that value is null.
 */
package com.telmezo.android.renvolix.section.singnew;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SingMainViewModelKeyProvider implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SingMainViewModelName.getClassName());
  }
}
