/*
 * Returns the fully qualified PlaylistDetailViewModel class name as a literal for
 * PlaylistDetailViewModelKey.
 */
package com.telmezo.android.renvolix.section.song;

public final class PlaylistDetailViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.song.PlaylistDetailViewModel";
    }
}
