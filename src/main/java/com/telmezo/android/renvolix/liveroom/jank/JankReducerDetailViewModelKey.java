/*
 * Returns the JankReducerDetailViewModel fully qualified class name as a key, rejecting a null
 * name.
 */
package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerDetailViewModelKey implements ed.StaticProvider {
  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(JankReducerDetailViewModelNames.getClassName());
  }
}
