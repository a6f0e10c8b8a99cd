package com.telmezo.android.renvolix.advancelounge.viewmodels;

/**
 * LoungeMemberListViewModelKey derives its key from this string, so keep it matching the class.
 */
public final class LoungeMemberListViewModelName {
    /**
     * Returns the fully qualified class name
     */
    public static String getClassName() {
        return "com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberListViewModel";
    }
}
