/*
 * Supplies the PlaylistDetailViewModel class name as a key after Dagger's non-null check, which
 * always passes on that literal.
 */
package com.telmezo.android.renvolix.section.song;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class PlaylistDetailViewModelKey implements StaticProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(PlaylistDetailViewModelName.getClassName());
    }
}
