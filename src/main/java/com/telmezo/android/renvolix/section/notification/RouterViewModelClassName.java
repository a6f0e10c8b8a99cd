/*
 * Holds the fully qualified RouterViewModel class name as a fixed string.
 */
package com.telmezo.android.renvolix.section.notification;

public final class RouterViewModelClassName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.notification.RouterViewModel";
    }
}
