package com.telmezo.android.renvolix.liveroom.customtag;

import dagger.internal.Preconditions;

import ed.a_2;

public final class CoverCustomTagViewModelKey implements a_2 {
  public static String provide() {
    // Depends only on CoverCustomTagViewModelNames.getClassName(), so the two stay in step.
    return Preconditions.checkNotNullFromProvides(CoverCustomTagViewModelNames.getClassName());
  }
}
