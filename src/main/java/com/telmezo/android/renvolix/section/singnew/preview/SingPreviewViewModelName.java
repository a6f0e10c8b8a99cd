/*
 * Supplies the fully qualified SingPreviewViewModel class name as a constant string literal.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

public final class SingPreviewViewModelName {
  public static String getClassName() {
    return "com.telmezo.android.renvolix.section.singnew.preview.SingPreviewViewModel";
  }
}
