package com.telmezo.android.renvolix.section.singsing.viewmodel;

import ed.a_2;

import dagger.internal.Preconditions;

public final class SongLoadLSVMKey implements a_2 {
    public static String getKey() {
        // The key is derived from SongLoadLSVMName, so a wrong name changes it.
        return Preconditions.checkNotNullFromProvides(SongLoadLSVMName.getClassName());
    }
}
