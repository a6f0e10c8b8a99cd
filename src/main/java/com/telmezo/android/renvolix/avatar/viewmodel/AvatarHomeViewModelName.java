/*
 * Holds one fixed class-name string, which AvatarHomeViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarHomeViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel";
  }
}
