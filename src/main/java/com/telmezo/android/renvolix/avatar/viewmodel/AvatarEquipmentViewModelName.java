/*
 * Holds one fixed fully qualified class-name string, which AvatarEquipmentViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarEquipmentViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel";
  }
}
