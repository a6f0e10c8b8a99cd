package com.telmezo.android.renvolix.common.karaemoji.viewmodels;

import dagger.internal.Preconditions;

public final class InputVMKeyProvider implements ed.StaticProvider {
  /**
   * The key is InputVM's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.common.karaemoji.viewmodels.InputVM");
  }
}
