package com.telmezo.android.renvolix.live.util

/** Helpers that the live room's guides run after showing. */
object LazyUtils {

    /** Records that the follow guide showed today, so it is not shown again until tomorrow. */
    suspend fun waitForFollowGuide() {
        FollowGuideUtil.recordHasShowFollow()
    }
}
