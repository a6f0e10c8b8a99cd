/*
 * Returns the class-name string from AvatarChipViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if null.
 */
package com.telmezo.android.renvolix.avatar.chip;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarChipViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarChipViewModelName.getClassName());
  }
}
