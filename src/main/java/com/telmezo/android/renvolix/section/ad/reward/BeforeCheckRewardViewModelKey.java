/*
 * Supplies the BeforeCheckRewardViewModel class name as a key, passed through Dagger's null check
 * for provided values.
 */
package com.telmezo.android.renvolix.section.ad.reward;

import ed.StaticProvider;

import dagger.internal.Preconditions;

/**
 * Supplies the ViewModel class name.
 */
public final class BeforeCheckRewardViewModelKey implements StaticProvider {

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(BeforeCheckRewardViewModelName.getClassName());
  }
}
