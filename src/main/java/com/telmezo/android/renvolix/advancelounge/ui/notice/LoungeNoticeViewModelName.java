package com.telmezo.android.renvolix.advancelounge.ui.notice;

/**
 * LoungeNoticeViewModelKey derives its key from this string, so keep it matching the class.
 */
public final class LoungeNoticeViewModelName {
    /**
     * Returns the fully qualified class name
     */
    public static String getClassName() {
        return "com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeViewModel";
    }
}
