package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.app.AppResourceCache
import analytics.AnalyticsTracker
import kotlinx.coroutines.delay

// Reports the bottom edge of the gift panel's top area so the slot view can be repositioned
internal suspend fun LiveRoomGiftFragment.updatePanelHeight(timestamp: Long) {
    // Waits the given number of milliseconds before measuring.
    delay(timestamp)
    // Skips posting if the activity is finishing or destroyed.
    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
        val location = IntArray(2)
        mViewBinding.giftRootTop.getLocationInWindow(location)
        // Posts the window y plus height minus the top offset, e.g. 400 + 300 - 50 = 650.
        AnalyticsTracker.eventBus.post(
            "event_change_slot_view_position",
            location[1] + mViewBinding.giftRootTop.height - AppResourceCache.topOffset().toInt()
        )
    }
}
