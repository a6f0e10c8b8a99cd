package com.telmezo.android.renvolix.section.playback;

/**
 * This component injects dependencies to {@link PlaybackActivity}.
 */
public interface PlaybackActivityComponent {

    /**
     * Inject dependencies for PlaybackActivity
     */
    void inject(PlaybackActivity playbackActivity);
}
