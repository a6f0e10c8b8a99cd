/*
 * Holds one fixed fully qualified class-name string, which AvatarSettingsViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarSettingsViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarSettingsViewModel";
  }
}
