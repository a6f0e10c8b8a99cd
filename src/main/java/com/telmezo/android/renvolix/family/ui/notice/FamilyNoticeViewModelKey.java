/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilyNoticeViewModelName.
 */
package com.telmezo.android.renvolix.family.ui.notice;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilyNoticeViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilyNoticeViewModelName.getClassName());
    }
}
