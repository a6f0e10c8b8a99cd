/*
 * Returns a newly created SongHomeFragment each time it is invoked as a provider.
 */
package com.telmezo.android.renvolix.section.main

internal object SongHomeFragmentProvider : () -> SongHomeFragment {

    override fun invoke(): SongHomeFragment {
        return SongHomeFragment.newInstance()
    }
}
