/*
 * Returns the fully qualified GameUsersViewModel class name as a literal for
 * GameUsersViewModelKey.
 */
package com.telmezo.android.renvolix.sudgame.ui;

public final class GameUsersViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.sudgame.ui.GameUsersViewModel";
    }
}
