/*
 * Exposes the MonsterViewModel name after passing it through ClassNameResolver.resolve; getName
 * returns that result unchanged.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels;

import viewmodelkey.ViewModelKeyProvider;

import classname.ClassNameResolver;

public final class MonsterViewModelResolver implements ViewModelKeyProvider {
    public static String getName() {
        return ClassNameResolver.resolve(MonsterViewModelClassName.getClassName());
    }
}
