package com.telmezo.android.renvolix.advancelounge.viewmodels;

/**
 * LoungeMemberManagerViewModelKey derives its key from this string, so keep it matching the class.
 */
public final class LoungeMemberManagerViewModelName {
    /**
     * Returns the fully qualified class name
     */
    public static String getClassName() {
        return "com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeMemberManagerViewModel";
    }
}
