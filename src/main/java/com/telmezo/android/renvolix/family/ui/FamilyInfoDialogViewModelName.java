/*
 * Supplies one fixed, fully qualified class name string for FamilyInfoDialogViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui;

public final class FamilyInfoDialogViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.FamilyInfoDialogViewModel";
    }
}
