package com.telmezo.android.renvolix.section.singsing;

import dagger.internal.Preconditions;

public final class SingBgResourceViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is SingBgResourceViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.singsing.SingBgResourceViewModel");
  }
}
