package com.telmezo.android.renvolix.sudgame.ui;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SudGameViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SudGameViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(SudGameViewModelName.getClassName());
    }
}
