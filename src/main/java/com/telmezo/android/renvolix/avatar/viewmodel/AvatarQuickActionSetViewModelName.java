/*
 * Holds one fixed fully qualified class-name string, which AvatarQuickActionSetViewModelKey
 * returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarQuickActionSetViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarQuickActionSetViewModel";
  }
}
