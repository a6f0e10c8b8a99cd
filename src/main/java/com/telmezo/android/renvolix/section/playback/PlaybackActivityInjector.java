/*
 * Assigns a given SingRepository straight to a PlaybackActivity's singRepository field, for field
 * injection.
 */
package com.telmezo.android.renvolix.section.playback;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class PlaybackActivityInjector {
    public static void injectSingRepository(PlaybackActivity instance, SingRepository singRepository) {
        instance.singRepository = singRepository;
    }
}
