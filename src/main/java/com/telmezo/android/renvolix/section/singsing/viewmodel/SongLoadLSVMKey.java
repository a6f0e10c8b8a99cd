/*
 * Supplies the SongLoadLSVM class name as a key after Dagger's non-null check, which always passes
 * on that literal.
 */
package com.telmezo.android.renvolix.section.singsing.viewmodel;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SongLoadLSVMKey implements StaticProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SongLoadLSVMName.getClassName());
    }
}
