/*
 * Sets the room repository's viewport width from fujiMountain's laid-out width, 200 ms after it is
 * called.
 */
package com.telmezo.android.renvolix.liveroom

import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import kotlinx.coroutines.delay

/**
 * 上报视图宽度。
 */
internal suspend fun LiveRoomFragment.ViewportWidthReporter(liveRoomFragment: LiveRoomFragment) {
    delay(200)
    val repository = liveRoomFragment.model.roomRepository
    // mViewBinding must be a FragmentLiveRoomBinding here; the unchecked cast throws otherwise.
    val binding = liveRoomFragment.mViewBinding as FragmentLiveRoomBinding
    //计算宽度时加上view的起始margin
    val fujiMountainMargin =
        (binding.fujiMountain.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            MarginLayoutParamsCompat.getMarginStart(it)
        } ?: 0
    // Example: a width of 1000 px with a start margin of 24 px reports 1024.
    repository.setViewportWidth(binding.fujiMountain.width + fujiMountainMargin)
}
