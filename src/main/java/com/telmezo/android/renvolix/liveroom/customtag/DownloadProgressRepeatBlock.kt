/*
 * Each time the lifecycle of activity reaches minActiveState, collection of the download-progress
 * flow starts afresh; it is cancelled when the lifecycle drops below that state.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 *  处理下载进度
 */
suspend fun downloadProgressRepeatBlock(
    activity: FragmentActivity,
    minActiveState: Lifecycle.State,
    liveRoomActivity: LiveRoomCoverCustomTagActivity
) {
    activity.lifecycle.repeatOnLifecycle(minActiveState) {
        DownloadProgressRepeatBody(liveRoomActivity)
    }
}
