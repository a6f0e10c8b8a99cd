package com.telmezo.android.renvolix.section.playback.local;

/**
 * This component injects dependencies to {@link LocalPlaybackFragment}.
 */
public interface LocalPlaybackFragmentComponent {

    /**
     * Inject dependencies for LocalPlaybackFragment
     */
    void inject(LocalPlaybackFragment fragment);
}
