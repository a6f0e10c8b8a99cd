/*
 * Returns CreateKtvViewModel's class name as a key, passed through Dagger's null check, which
 * throws on a null value.
 */
package com.telmezo.android.renvolix.section.ktv.create;

import dagger.internal.Preconditions;

public final class CreateKtvViewModelKeyProvider implements ed.StaticProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(CreateKtvViewModelClassName.viewModelClassName());
  }
}
