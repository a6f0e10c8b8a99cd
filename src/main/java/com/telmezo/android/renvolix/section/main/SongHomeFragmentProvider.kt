package com.telmezo.android.renvolix.section.main

private object SongHomeFragmentProvider : () -> SongHomeFragment {

    /**
     * Each call builds a new fragment, so callers never get a shared instance.
     */
    override fun invoke(): SongHomeFragment {
        return SongHomeFragment.createHomeInstance()
    }
}
