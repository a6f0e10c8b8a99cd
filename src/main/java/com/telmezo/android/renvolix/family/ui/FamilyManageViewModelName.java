/*
 * Supplies one fixed, fully qualified class name string for FamilyManageViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyManageViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyManageViewModel";
    }
}
