package com.telmezo.android.renvolix.section.discover.immersive.mv;

import dagger.internal.Preconditions;

public final class ImmersiveMvViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is ImmersiveMvViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvViewModel");
  }
}
