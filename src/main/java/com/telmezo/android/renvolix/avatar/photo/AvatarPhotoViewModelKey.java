/*
 * Returns the class-name string from AvatarPhotoViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if null.
 */
package com.telmezo.android.renvolix.avatar.photo;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarPhotoViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarPhotoViewModelName.getClassName());
  }
}
