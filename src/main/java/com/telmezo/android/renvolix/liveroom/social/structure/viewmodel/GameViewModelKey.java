/*
 * Returns the GameVM fully qualified class name as a key, throwing instead of returning null.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class GameViewModelKey implements StaticProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GameViewModelNames.getClassName());
  }
}
