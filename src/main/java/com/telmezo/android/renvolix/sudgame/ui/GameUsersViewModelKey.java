package com.telmezo.android.renvolix.sudgame.ui;

import ed.a_2;

import rb.b_2;

public final class GameUsersViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from GameUsersViewModelName, so both change together.
        return b_2.d(GameUsersViewModelName.getClassName());
    }
}
