/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilyNoticeDetailViewModelName.
 */
package com.telmezo.android.renvolix.family.ui.notice;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilyNoticeDetailViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilyNoticeDetailViewModelName.getClassName());
    }
}
