/*
 * Repeatedly asks the adapter to rebind the given positions with the "anim" payload, pausing three
 * seconds between rounds, until the calling coroutine is cancelled.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import kotlinx.coroutines.delay

internal class TagAnimationRunner(
    private val posList: List<Int>,
    private val adapter: TagAdapter
) {
    // Replays the tag animation every 3 seconds
    suspend fun run() {
        repeat(Int.MAX_VALUE) {
            posList.forEach { adapter.notifyItemChanged(it, "anim") }
            delay(3000)
        }
    }

}
