/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilyListViewModelName.
 */
package com.telmezo.android.renvolix.family.ui;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilyListViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilyListViewModelName.getClassName());
    }
}
