/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilySearchViewModelName.
 */
package com.telmezo.android.renvolix.family.ui;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilySearchViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilySearchViewModelName.getClassName());
    }
}
