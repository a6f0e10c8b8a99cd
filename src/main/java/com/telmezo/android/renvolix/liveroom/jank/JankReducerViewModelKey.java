/*
 * Returns the JankReducerViewModel fully qualified class name as a key, rejecting a null name.
 */
package com.telmezo.android.renvolix.liveroom.jank;

public final class JankReducerViewModelKey implements ed.StaticProvider {
  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(JankReducerViewModelNames.getClassName());
  }
}
