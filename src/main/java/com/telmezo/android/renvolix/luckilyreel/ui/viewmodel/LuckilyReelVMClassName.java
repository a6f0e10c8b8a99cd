/*
 * Supplies the fully qualified LuckilyReelVM class name as a fixed string.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.viewmodel;

public final class LuckilyReelVMClassName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.luckilyreel.ui.viewmodel.LuckilyReelVM";
    }
}
