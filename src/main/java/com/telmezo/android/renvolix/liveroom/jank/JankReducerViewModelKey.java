package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerViewModelKey implements ed.a_2 {
  public static String provide() {
    // Depends only on JankReducerViewModelNames.getClassName(), so the two stay in step.
    return dagger.internal.Preconditions.checkNotNullFromProvides(JankReducerViewModelNames.getClassName());
  }
}
