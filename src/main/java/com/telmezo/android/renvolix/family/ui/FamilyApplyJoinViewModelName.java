/*
 * Supplies one fixed, fully qualified class name string for FamilyApplyJoinViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyApplyJoinViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyApplyJoinViewModel";
    }
}
