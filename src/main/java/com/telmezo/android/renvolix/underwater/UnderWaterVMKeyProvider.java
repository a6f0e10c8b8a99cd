/*
 * Supplies the key for UnderWaterVM by passing its fully qualified class name to
 * ClassNameResolver.resolve and returning the result.
 */
package com.telmezo.android.renvolix.underwater;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class UnderWaterVMKeyProvider implements ViewModelKeyProvider {
  public static String encodedName() {
    return ClassNameResolver.resolve(UnderWaterVMName.className());
  }
}
