/*
 * Declares the inject call for a LoungeGiftRankFragment; FragmentHiltComponent implements it.
 */
package com.telmezo.android.renvolix.advancelounge.ui;

public interface LoungeGiftRankFragmentInjector {
    void inject(LoungeGiftRankFragment fragment);
}
