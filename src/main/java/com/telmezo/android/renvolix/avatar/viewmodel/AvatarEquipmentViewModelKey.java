/*
 * Returns the class-name string from AvatarEquipmentViewModelName through StaticProvider, throwing
 * NullPointerException via Dagger's check if null.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class AvatarEquipmentViewModelKey implements StaticProvider {
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(AvatarEquipmentViewModelName.getClassName());
  }
}
