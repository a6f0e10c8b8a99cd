/*
 * Returns the fully qualified SudGameOverViewModel class name as a literal for
 * SudGameOverViewModelKey.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public final class SudGameOverViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.sudgame.ui.SudGameOverViewModel";
    }
}
