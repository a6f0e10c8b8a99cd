package com.telmezo.android.renvolix.section.song.load;

import ed.a_2;

import rb.b_2;

public final class SongLoadViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SongLoadViewModelName, so both change together.
        return b_2.d(SongLoadViewModelName.getClassName());
    }
}
