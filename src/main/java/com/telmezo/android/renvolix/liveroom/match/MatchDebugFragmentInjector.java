/*
 * Declares the injection entry point for a MatchDebugFragment instance.
 */
package com.telmezo.android.renvolix.liveroom.match;

public interface MatchDebugFragmentInjector {

    void inject(MatchDebugFragment matchDebugFragment);
}
