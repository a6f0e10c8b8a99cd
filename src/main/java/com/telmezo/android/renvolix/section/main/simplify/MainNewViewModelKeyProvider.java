/*
 * Returns MainNewViewModel's class name as a key, passed through Dagger's null check, which throws
 * on a null value.
 */
package com.telmezo.android.renvolix.section.main.simplify;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class MainNewViewModelKeyProvider implements StaticProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(MainNewViewModelClassName.viewModelClassName());
  }
}
