package com.telmezo.android.renvolix.section.song;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SongDetailViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from SongDetailViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(SongDetailViewModelName.getClassName());
    }
}
