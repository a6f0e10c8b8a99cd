package com.telmezo.android.renvolix.section.invite;

import dagger.internal.Preconditions;

public final class CommonSearchUserViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is CommonSearchUserViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.invite.CommonSearchUserViewModel");
  }
}
