package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerDetailViewModelKey implements ed.a_2 {
  public static String provide() {
    // Depends only on JankReducerDetailViewModelNames.getClassName(), so they stay in step.
    return dagger.internal.Preconditions.checkNotNullFromProvides(JankReducerDetailViewModelNames.getClassName());
  }
}
