/*
 * Holds one fixed fully qualified class-name string, which AvatarDressUpViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel;

public final class AvatarDressUpViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode";
  }
}
