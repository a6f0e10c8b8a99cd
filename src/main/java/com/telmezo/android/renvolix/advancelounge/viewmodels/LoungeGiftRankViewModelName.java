package com.telmezo.android.renvolix.advancelounge.viewmodels;

/**
 * LoungeGiftRankViewModelKey derives its key from this string, so keep it matching the class.
 */
public final class LoungeGiftRankViewModelName {
    /**
     * Returns the fully qualified class name
     */
    public static String getClassName() {
        return "com.telmezo.android.renvolix.advancelounge.viewmodels.LoungeGiftRankViewModel";
    }
}
