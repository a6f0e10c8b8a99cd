package com.telmezo.android.renvolix.live.fragment;

import dagger.internal.Preconditions;

public final class LiveUserProfileViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is LiveUserProfileViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.live.fragment.LiveUserProfileViewModel");
  }
}
