/*
 * Marks the last newCount swipe items as changed. For example, size 12 and newCount 5 notify
 * positions 7 through 11.
 */
package com.telmezo.android.renvolix.live

class NotifyRangeChangedJob(private val activity: LiveActivity, private val newCount: Int) {
    suspend operator fun invoke() {
        activity.mViewBinding.livePager.adapter?.notifyItemRangeChanged(
            activity.viewModel.swipeLiveList.size - newCount,
            newCount
        )
    }
}
