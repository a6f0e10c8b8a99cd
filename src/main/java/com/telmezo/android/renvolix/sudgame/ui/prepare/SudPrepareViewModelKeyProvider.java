/*
 * Supplies the key for the prepare-screen view model by passing its fully qualified class name to
 * ClassNameResolver.resolve and returning the result.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class SudPrepareViewModelKeyProvider implements ViewModelKeyProvider {
  public static String encodedName() {
    return ClassNameResolver.resolve(SudPrepareViewModelName.className());
  }
}
