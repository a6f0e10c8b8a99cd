/*
 * Returns the class-name string from AvatarQuickActionSetViewModelName through StaticProvider,
 * throwing NullPointerException via Dagger's check if that is null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarQuickActionSetViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarQuickActionSetViewModelName.getClassName());
  }
}
