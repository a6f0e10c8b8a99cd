package com.telmezo.android.renvolix.section.ktv.choose;

import dagger.internal.Preconditions;

public final class KtvChooseSongViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is KtvChooseSongViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongViewModel");
  }
}
