package com.telmezo.android.renvolix.section.me.setting.tv.search;

/**
 * This component injects dependencies to {@link com.telmezo.android.renvolix.section.me.setting.tv.search.TvSearchFragment}
 */
public interface TvSearchFragmentComponent  {

    /**
     * Inject dependencies for TvSearchFragment
     */
    void inject(TvSearchFragment fragment);
}
