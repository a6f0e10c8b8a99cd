/*
 * Holds one fixed class-name string, which AvatarPhotoViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.photo;

public final class AvatarPhotoViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.photo.AvatarPhotoViewModel";
  }
}
