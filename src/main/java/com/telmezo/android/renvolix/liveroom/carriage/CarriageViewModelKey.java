package com.telmezo.android.renvolix.liveroom.carriage;

import ed.a_2;

import rb.b_2;

public final class CarriageViewModelKey implements a_2 {
  public static String provide() {
    // Depends only on CarriageViewModelNames.getClassName(), so the two stay in step.
    return b_2.d(CarriageViewModelNames.getClassName());
  }
}
