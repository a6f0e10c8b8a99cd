package com.telmezo.android.renvolix.liveroom.customtag;

import rb.b_2;

import ed.a_2;

public final class CoverCustomTagViewModelKey implements a_2 {
  public static String provide() {
    // Depends only on CoverCustomTagViewModelNames.getClassName(), so the two stay in step.
    return b_2.d(CoverCustomTagViewModelNames.getClassName());
  }
}
