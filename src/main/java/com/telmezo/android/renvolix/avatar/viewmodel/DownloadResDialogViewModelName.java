/*
 * Holds one fixed fully qualified class-name string, which DownloadResDialogViewModelKey returns.
 */
package com.telmezo.android.renvolix.avatar.viewmodel;

public final class DownloadResDialogViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.avatar.viewmodel.DownloadResDialogVM";
  }
}
