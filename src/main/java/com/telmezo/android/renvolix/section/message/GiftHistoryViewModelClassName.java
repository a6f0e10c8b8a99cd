/*
 * Holds the fully qualified GiftHistoryViewModel class name as a fixed string.
 */
package com.telmezo.android.renvolix.section.message;

public final class GiftHistoryViewModelClassName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.message.GiftHistoryViewModel";
    }
}
