/*
 * Returns the CarriageViewModel fully qualified class name as a key, throwing instead of returning
 * null.
 */
package com.telmezo.android.renvolix.liveroom.carriage;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class CarriageViewModelKey implements StaticProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CarriageViewModelNames.getClassName());
  }
}
