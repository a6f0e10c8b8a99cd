/*
 * Holds the fully qualified class name of UnderWaterVM, which UnderWaterVMKeyProvider reads.
 */
package com.telmezo.android.renvolix.underwater;

public final class UnderWaterVMName {
  public static String className() {
    return "com.telmezo.android.renvolix.underwater.UnderWaterVM";
  }
}
