package com.telmezo.android.renvolix.section.song.load;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SongLoadViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SongLoadViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(SongLoadViewModelName.getClassName());
    }
}
