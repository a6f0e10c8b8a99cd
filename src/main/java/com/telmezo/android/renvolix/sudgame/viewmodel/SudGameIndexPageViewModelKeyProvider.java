/*
 * Supplies the key for the game index page view model by passing that class's fully qualified name
 * to ClassNameResolver.resolve and returning the result.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class SudGameIndexPageViewModelKeyProvider implements ViewModelKeyProvider {
  public static String encodedName() {
    return ClassNameResolver.resolve(SudGameIndexPageViewModelName.className());
  }
}
