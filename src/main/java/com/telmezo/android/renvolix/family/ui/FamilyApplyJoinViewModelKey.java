/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilyApplyJoinViewModelName.
 */
package com.telmezo.android.renvolix.family.ui;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilyApplyJoinViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilyApplyJoinViewModelName.getClassName());
    }
}
