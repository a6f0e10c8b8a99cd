/*
 * Supplies one fixed, fully qualified class name string for FamilyListViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyListViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyListViewModel";
    }
}
