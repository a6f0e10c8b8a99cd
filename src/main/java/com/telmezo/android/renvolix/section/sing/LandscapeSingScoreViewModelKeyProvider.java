/*
 * Returns the landscape score view-model key, which is the class-name string from
 * LandscapeSingScoreViewModelName, after a checkNotNullFromProvides non-null check.
 */
package com.telmezo.android.renvolix.section.sing;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LandscapeSingScoreViewModelKeyProvider implements StaticProvider {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LandscapeSingScoreViewModelName.getClassName());
  }
}
