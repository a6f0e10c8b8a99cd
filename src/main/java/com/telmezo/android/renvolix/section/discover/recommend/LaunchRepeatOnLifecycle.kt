/*
 * Runs a suspend block on the fragment's view lifecycle, restarting it each time the view reaches
 * minActiveState and cancelling it when the view drops below.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun <T> RecommendFragment.launchRepeatOnLifecycle(
    block: suspend RecommendFragment.() -> T,
    minActiveState: Lifecycle.State
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        block()
    }
}
