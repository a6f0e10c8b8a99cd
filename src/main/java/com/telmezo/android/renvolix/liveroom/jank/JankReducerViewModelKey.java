package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerViewModelKey implements ed.a_2 {
  public static String provide() {
    // Depends only on JankReducerViewModelNames.getClassName(), so the two stay in step.
    return rb.b_2.d(JankReducerViewModelNames.getClassName());
  }
}
