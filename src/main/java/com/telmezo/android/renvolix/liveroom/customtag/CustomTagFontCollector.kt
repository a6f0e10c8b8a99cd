/*
 * Collects customTagFontUIState into a CustomTagFontConsumer without lifecycle gating, so only the
 * caller's coroutine stops it.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class CustomTagFontCollector(
    private val activity: LiveRoomCoverCustomTagActivity,
) {
    suspend fun run() {
        activity.viewModel.customTagFontUIState.collect(CustomTagFontConsumer(activity))
    }
}
