package com.telmezo.android.renvolix.liveroom.social.structure.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class GameViewModelKey implements a_2 {
  public static String provide() {
    // Depends only on GameViewModelNames.getClassName(), so the two stay in step.
    return Preconditions.checkNotNullFromProvides(GameViewModelNames.getClassName());
  }
}
