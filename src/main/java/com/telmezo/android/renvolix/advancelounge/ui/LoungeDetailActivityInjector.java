/*
 * The contract Hilt_LoungeDetailActivity casts its generated component to before injecting.
 */
package com.telmezo.android.renvolix.advancelounge.ui;

public interface LoungeDetailActivityInjector {
    void inject(LoungeDetailActivity activity);
}
