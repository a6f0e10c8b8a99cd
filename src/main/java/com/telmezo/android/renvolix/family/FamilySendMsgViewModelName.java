/*
 * Supplies one fixed, fully qualified class name string for FamilySendMsgViewModelKey.
 */
package com.telmezo.android.renvolix.family;

public final class FamilySendMsgViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.FamilySendMsgViewModel";
    }
}
