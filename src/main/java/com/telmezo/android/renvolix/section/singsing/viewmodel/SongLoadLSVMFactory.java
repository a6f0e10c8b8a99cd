package com.telmezo.android.renvolix.section.singsing.viewmodel;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

import ed.a_2;

public final class SongLoadLSVMFactory implements a_2 {
    /**
     * Returns a new SongLoadLSVM on every call; nothing is cached or shared.
     */
    public static SongLoadLSVM create(SingRepository songRepository) {
        return new SongLoadLSVM(songRepository);
    }
}
