package com.telmezo.android.renvolix.section.me.setting.tv;

/**
 * This component injects dependencies to {@link com.telmezo.android.renvolix.section.me.setting.tv.TvSwitchSongFragment}
 */
public interface TvSwitchSongFragmentComponent  {

    /**
     * Inject dependencies for TvSwitchSongFragment
     */
    void inject(TvSwitchSongFragment fragment);
}
