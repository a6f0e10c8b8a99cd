/*
 * Returns the fully qualified SongLoadViewModel class name as a literal for SongLoadViewModelKey.
 */
package com.telmezo.android.renvolix.section.song.load;

public final class SongLoadViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.song.load.SongLoadViewModel";
    }
}
