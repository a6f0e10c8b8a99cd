/*
 * Supplies the SplashViewModel class name as a key after Dagger's non-null check, which always
 * passes on that literal.
 */
package com.telmezo.android.renvolix.section.splash;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SplashViewModelKey implements StaticProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SplashViewModelName.getClassName());
    }
}
