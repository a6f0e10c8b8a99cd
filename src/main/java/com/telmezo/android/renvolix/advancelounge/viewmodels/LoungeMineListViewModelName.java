package com.telmezo.android.renvolix.advancelounge.viewmodels;

/**
 * LoungeMineListViewModelKey derives its key from this string, so keep it matching the class.
 */
public final class LoungeMineListViewModelName {
    /**
     * Returns the fully qualified class name
     */
    public static String getClassName() {
        return "com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMineListViewModel";
    }
}
