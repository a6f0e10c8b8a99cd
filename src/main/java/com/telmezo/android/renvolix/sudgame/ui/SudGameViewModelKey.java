/*
 * Supplies the SudGameViewModel class name as a key after Dagger's non-null check, which always
 * passes on that literal.
 */
package com.telmezo.android.renvolix.sudgame.ui;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SudGameViewModelKey implements StaticProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SudGameViewModelName.getClassName());
    }
}
