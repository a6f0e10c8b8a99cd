package com.telmezo.android.renvolix.sudgame.ui;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SudGameOverViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SudGameOverViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(SudGameOverViewModelName.getClassName());
    }
}
