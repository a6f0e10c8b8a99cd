/*
 * Returns the class-name string from AvatarSaveViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if it is null.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarSaveViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarSaveViewModelName.getClassName());
  }
}
