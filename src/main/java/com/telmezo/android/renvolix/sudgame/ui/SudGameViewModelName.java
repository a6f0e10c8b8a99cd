/*
 * Returns the fully qualified SudGameViewModel class name as a literal for SudGameViewModelKey.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public final class SudGameViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.sudgame.ui.SudGameViewModel";
    }
}
