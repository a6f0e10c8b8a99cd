/*
 * Supplies one fixed, fully qualified class name string for FamilyDetailViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyDetailViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyDetailViewModel";
    }
}
