/*
 * Returns the fully qualified SongLoadLSVM class name as a literal, which SongLoadLSVMKey passes
 * on.
 */
package com.telmezo.android.renvolix.section.singsing.viewmodel;

public final class SongLoadLSVMName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVM";
    }
}
