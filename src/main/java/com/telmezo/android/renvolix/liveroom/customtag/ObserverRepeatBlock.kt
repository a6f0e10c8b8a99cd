/*
 * Each time the lifecycle of activity reaches minActiveState, a new CustomTagFontCollector is
 * built for liveRoomActivity and run; leaving that state cancels the run.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在生命周期达到 minActiveState 时重复执行观察块
 */
suspend fun observerRepeatBlock(
    activity: FragmentActivity,
    minActiveState: Lifecycle.State,
    liveRoomActivity: LiveRoomCoverCustomTagActivity
) {
    activity.lifecycle.repeatOnLifecycle(minActiveState) { CustomTagFontCollector(liveRoomActivity).run() }
}
