/*
 * Holds one fixed class-name string, which AvatarChipViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.chip;

public final class AvatarChipViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.chip.AvatarChipViewModel";
  }
}
