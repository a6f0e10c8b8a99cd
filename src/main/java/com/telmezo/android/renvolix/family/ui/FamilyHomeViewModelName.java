/*
 * Supplies one fixed, fully qualified class name string for FamilyHomeViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyHomeViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyHomeViewModel";
    }
}
