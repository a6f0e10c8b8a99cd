package com.telmezo.android.renvolix.section.discover;

import dagger.internal.Preconditions;

public final class DiscoverViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is DiscoverViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.discover.DiscoverViewModel");
  }
}
