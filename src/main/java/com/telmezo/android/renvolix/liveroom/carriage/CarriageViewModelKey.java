package com.telmezo.android.renvolix.liveroom.carriage;

import ed.a_2;

import dagger.internal.Preconditions;

public final class CarriageViewModelKey implements a_2 {
  public static String provide() {
    // Depends only on CarriageViewModelNames.getClassName(), so the two stay in step.
    return Preconditions.checkNotNullFromProvides(CarriageViewModelNames.getClassName());
  }
}
