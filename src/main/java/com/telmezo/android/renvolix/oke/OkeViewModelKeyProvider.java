package com.telmezo.android.renvolix.oke;

import dagger.internal.Preconditions;

public final class OkeViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is OkeViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.oke.OkeViewModel");
  }
}
