/*
 * Feeds the view model's countdown flow to a CountdownCollector and suspends while the flow is
 * collected.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectCountDown(
    fragment: SongLoadFragment,
) {
    fragment.viewModel.firstChargeGuideBannerCountDown.collect(
        CountdownCollector(this, fragment)
    )
}
