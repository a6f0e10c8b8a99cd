package com.telmezo.android.renvolix.paid_remain.ui.vm;

import dagger.internal.Preconditions;

public final class PaidRemainVMKeyProvider implements ed.StaticProvider {
  /**
   * The key is PaidRemainVM's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVM");
  }
}
