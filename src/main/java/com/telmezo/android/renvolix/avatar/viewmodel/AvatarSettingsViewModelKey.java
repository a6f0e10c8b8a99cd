/*
 * Returns the class-name string from AvatarSettingsViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarSettingsViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarSettingsViewModelName.getClassName());
  }
}
