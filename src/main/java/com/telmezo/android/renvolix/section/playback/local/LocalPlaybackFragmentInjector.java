/*
 * Assigns a given SingRepository straight to a LocalPlaybackFragment's singRepository field, for
 * field injection.
 */
package com.telmezo.android.renvolix.section.playback.local;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class LocalPlaybackFragmentInjector {
    public static void injectSingRepository(LocalPlaybackFragment instance, SingRepository singRepository) {
        instance.singRepository = singRepository;
    }
}
