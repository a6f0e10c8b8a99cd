/*
 * Supplies one fixed, fully qualified class name string for FamilyNoticeDetailViewModelKey.
 */
package com.telmezo.android.renvolix.family.ui.notice;

public final class FamilyNoticeDetailViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailViewModel";
    }
}
