package com.telmezo.android.renvolix.section.song;

import ed.a_2;

import dagger.internal.Preconditions;

public final class PlaylistDetailViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from PlaylistDetailViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(PlaylistDetailViewModelName.getClassName());
    }
}
