/*
 * Supplies the key for the game record view model by passing its fully qualified class name to
 * ClassNameResolver.resolve and returning the result.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class SudGameRecordViewModelKeyProvider implements ViewModelKeyProvider {
  public static String encodedName() {
    return ClassNameResolver.resolve(SudGameRecordViewModelName.className());
  }
}
