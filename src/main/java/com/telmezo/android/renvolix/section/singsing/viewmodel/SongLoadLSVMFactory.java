/*
 * Builds a SongLoadLSVM from a SingRepository through a static method, so callers never need an
 * instance of this class.
 */
package com.telmezo.android.renvolix.section.singsing.viewmodel;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

import ed.StaticProvider;

public final class SongLoadLSVMFactory implements StaticProvider {
    public static SongLoadLSVM create(SingRepository songRepository) {
        return new SongLoadLSVM(songRepository);
    }
}
