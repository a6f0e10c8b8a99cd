/*
 * Returns the RouterViewModel class name from a static method, after Dagger's check that a
 * provided value is non-null.
 */
package com.telmezo.android.renvolix.section.notification;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class RouterViewModelProvider implements StaticProvider {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(RouterViewModelClassName.getClassName());
    }
}
