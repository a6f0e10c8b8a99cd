/*
 * Returns the class-name string from AvatarDressUpViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if that lookup returns null.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarDressUpViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarDressUpViewModelName.getClassName());
  }
}
