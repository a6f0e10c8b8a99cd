package com.telmezo.android.renvolix.live.fragment.rank;

import dagger.internal.Preconditions;

public final class RankingHotViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is RankingHotViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.live.fragment.rank.RankingHotViewModel");
  }
}
