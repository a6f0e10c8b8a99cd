/*
 * Shows or closes MainActivity's mini live player in response to LivePlayerDismissEvent values,
 * inflating its view stub on the first show.
 */
package com.telmezo.android.renvolix.section.main

import analytics.AnalyticsTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.StubMiniLiveLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.event.LivePlayerDismissEvent

class MiniLiveStateCollector<T>(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as LivePlayerDismissEvent?)?.apply {
            if (show) {
                AnalyticsTracker.tracker.track("event_show_live_room_guide_view", false)
                activity.hideRankCallPop()
                with(activity) {
                    // A ViewStub loses its parent once inflated, so this check inflates only once
                    // and keeps the binding for later events.
                    if (mViewBinding.stubMiniLivePlayer.parent != null) {
                        mViewStubMiniLiveBinding =
                            StubMiniLiveLayoutBinding.bind(mViewBinding.stubMiniLivePlayer.inflate())
                    }
                    // The mini player is registered as the root container's draggable view before
                    // it is shown.
                    mViewBinding.rootContainer.setDragViewId(R.id.miniLive, true)
                    mViewStubMiniLiveBinding?.miniLivePlayer?.show(info, extra)
                }
            } else {
                with(activity) {
                    // A dismissed event closes the player without posting the exit log; any other
                    // close does post it.
                    mViewStubMiniLiveBinding?.miniLivePlayer?.close(
                        this@apply.dismissed,
                        exitLogPost = !this@apply.dismissed
                    )
                }
            }
        }
    }
}
