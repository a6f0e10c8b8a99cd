package com.telmezo.android.renvolix.live.fragment;

import dagger.internal.Preconditions;

public final class InteractEffectViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is InteractEffectViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.live.fragment.InteractEffectViewModel");
  }
}
