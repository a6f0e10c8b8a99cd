/*
 * Collects the banner flow into a BannerCollector while the view lifecycle is at least the given
 * state, and restarts when it returns.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.launchBannerCollector(
    lifecycleState: Lifecycle.State,
    fragment: SongLoadFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
        fragment.viewModel.firstChargeGuideBanner.collect(
            BannerCollector(this, fragment)
        )
    }
}
