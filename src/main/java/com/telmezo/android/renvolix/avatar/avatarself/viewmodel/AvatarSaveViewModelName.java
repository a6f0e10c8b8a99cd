/*
 * Holds one fixed fully qualified class-name string, which AvatarSaveViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel;

public final class AvatarSaveViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarSaveViewModel";
  }
}
