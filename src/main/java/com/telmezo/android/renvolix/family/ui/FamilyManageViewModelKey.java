/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilyManageViewModelName.
 */
package com.telmezo.android.renvolix.family.ui;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilyManageViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilyManageViewModelName.getClassName());
    }
}
