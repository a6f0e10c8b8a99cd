/*
 * Returns the KtvDiyTagVM class name as a key, throwing through checkNotNullFromProvides if it is
 * null.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class KtvDiyTagVMKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(KtvDiyTagVMName.getClassName());
  }
}
