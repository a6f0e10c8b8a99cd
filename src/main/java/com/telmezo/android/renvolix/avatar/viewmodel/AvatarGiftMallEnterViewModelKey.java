/*
 * Returns the class-name string from AvatarGiftMallEnterViewModelName through StaticProvider,
 * throwing NullPointerException via Dagger's check if that lookup is null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarGiftMallEnterViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarGiftMallEnterViewModelName.getClassName());
  }
}
