/*
 * Returns the fully qualified SongDetailViewModel class name as a literal for
 * SongDetailViewModelKey.
 */
package com.telmezo.android.renvolix.section.song;

public final class SongDetailViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.song.SongDetailViewModel";
    }
}
