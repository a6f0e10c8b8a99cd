/*
 * Returns the key that ClassNameResolver.resolve produces from the class name supplied by
 * FamilySendMsgViewModelName.
 */
package com.telmezo.android.renvolix.family;

import provider.ViewModelKeyProvider;

import resolver.ClassNameResolver;

public final class FamilySendMsgViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return ClassNameResolver.resolve(FamilySendMsgViewModelName.getClassName());
    }
}
