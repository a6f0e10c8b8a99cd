/*
 * Holds one fixed fully qualified class-name string, which AvatarGiftMallEnterViewModelKey
 * returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class AvatarGiftMallEnterViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.AvatarGiftMallEnterViewModel";
  }
}
