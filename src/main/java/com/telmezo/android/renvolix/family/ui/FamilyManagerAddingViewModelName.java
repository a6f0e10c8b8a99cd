/*
 * Supplies one fixed, fully qualified class name string for FamilyManagerAddingViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyManagerAddingViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyManagerAddingViewModel";
    }
}
