/*
 * Returns the view-model class name as a key, passing it through Dagger's non-null check first.
 */
package com.telmezo.android.renvolix.gamepanel.ui.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class GameHeadLineVmKey implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVmName.getClassName());
  }
}
