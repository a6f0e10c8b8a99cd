/*
 * Reacts to swipes in the live-room pager: dragging closes dialogs and hides the swipe hint, and
 * selecting a page logs it, tears down the previous room and loads more rooms near the end. State
 * shared with the activity includes currentPageIndex, the last selected position with -1 treated
 * as no prior page, and hasSendSwipeHintEvent, which limits the hint event to one send.
 */
package com.telmezo.android.renvolix.live

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import kotlinx.coroutines.launch
import logging.Logger2

class LiveActivitySwipePageChangeCallback internal constructor(private val activity: LiveActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            //dismiss all dialog
            activity.viewModel.closedAllDialog.value = true
        }
        // Any non-idle state, dragging or settling, hides a visible hint; postValue queues the
        // change onto the main thread.
        if (state != ViewPager2.SCROLL_STATE_IDLE && activity.viewModel.showSwipeHint.value == true) {
            // dismiss the gesture guide, swipe live room
            activity.viewModel.showSwipeHint.postValue(false)
            // The flag lives on the activity, so later swipes do not log the slide-guide event
            // again.
            if (!activity.hasSendSwipeHintEvent) {
                AnalyticsTracker.logUserAction(
                    activity.viewModel.referForData,
                    "slide_guide_slide",
                    activity.viewModel.roomLogBaseExtra()
                )
                activity.hasSendSwipeHintEvent = true
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // getOrNull yields null for a position past the list, so the log falls back to an empty
        // room id and currentLivePage becomes null.
        val handleLivePage = activity.viewModel.swipeLiveList.getOrNull(position)
        activity.viewModel.followOwnerState.postValue(-1)
        if (App.isDebug()) {
            Logger2.createTag("swipe_live").log(
                "page selected position:$position, current:${activity.currentPageIndex}, itemCount:${activity.mViewBinding.livePager.adapter?.itemCount}"
            )
        } else {
            AnalyticsTracker.logUserAction(
                activity.viewModel.referForData,
                "page_selected",
                mapOf(
                    "pre_index" to activity.currentPageIndex.toString(),
                    "index" to position.toString(),
                    "count" to (activity.mViewBinding.livePager.adapter?.itemCount
                        ?: 0).toString(),
                    "room_id" to (handleLivePage?.roomId ?: "")
                )
            )
        }
        if (activity.currentPageIndex != position) {
            // With a previous page, the old room is torn down in a coroutine before the new page
            // becomes current; on the first selection it is set directly.
            if (activity.currentPageIndex != -1) {
                activity.lifecycleScope.launch {
                    activity.hideInputFragment()
                    activity.viewModel.exitLiveInSwipe()
                    activity.viewModel.resetRoom()
                    activity.chooseSongViewModel.reset()
                    activity.viewModel.currentLivePage.value = handleLivePage
                }
            } else {
                activity.viewModel.currentLivePage.value = handleLivePage
            }
        }
        if (position > activity.currentPageIndex) {
            // Prefetch when moving forward onto one of the last two pages: with 10 items,
            // positions 8 and 9 trigger loadSwipeLives.
            if (position >= (activity.mViewBinding.livePager.adapter?.itemCount
                    ?: 0) - 2
            ) {
                activity.loadSwipeLives()
            }
        }
        // Updated last because the checks above compare against the previous index.
        activity.currentPageIndex = position
    }
}
