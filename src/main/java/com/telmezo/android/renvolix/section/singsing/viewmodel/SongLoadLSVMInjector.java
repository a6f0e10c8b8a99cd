/*
 * Writes a SongDownloadRepository straight into a SongLoadLSVM's songRepository field, which
 * compiles only because both classes share this package.
 */
package com.telmezo.android.renvolix.section.singsing.viewmodel;

import com.telmezo.android.renvolix.section.sing.download.SongDownloadRepository;

public final class SongLoadLSVMInjector {
    public static void setSongRepository(SongLoadLSVM instance, SongDownloadRepository songRepository) {
        instance.songRepository = songRepository;
    }
}
