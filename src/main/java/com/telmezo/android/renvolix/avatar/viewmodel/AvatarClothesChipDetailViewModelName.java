/*
 * Holds one fixed fully qualified class-name string, which AvatarClothesChipDetailViewModelKey
 * returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarClothesChipDetailViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarClothesChipDetailViewModel";
  }
}
