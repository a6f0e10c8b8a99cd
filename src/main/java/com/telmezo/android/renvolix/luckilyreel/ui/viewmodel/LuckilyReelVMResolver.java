/*
 * Exposes the LuckilyReelVM name after passing it through ClassNameResolver.resolve; getName
 * returns that result unchanged.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.viewmodel;

import viewmodelkey.ViewModelKeyProvider;

import classname.ClassNameResolver;

public final class LuckilyReelVMResolver implements ViewModelKeyProvider {
    public static String getName() {
        return ClassNameResolver.resolve(LuckilyReelVMClassName.getClassName());
    }
}
