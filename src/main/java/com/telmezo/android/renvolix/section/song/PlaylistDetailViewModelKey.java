package com.telmezo.android.renvolix.section.song;

import ed.a_2;

import rb.b_2;

public final class PlaylistDetailViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from PlaylistDetailViewModelName, so both change together.
        return b_2.d(PlaylistDetailViewModelName.getClassName());
    }
}
