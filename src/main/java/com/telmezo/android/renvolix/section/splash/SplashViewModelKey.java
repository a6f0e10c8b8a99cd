package com.telmezo.android.renvolix.section.splash;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SplashViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SplashViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(SplashViewModelName.getClassName());
    }
}
