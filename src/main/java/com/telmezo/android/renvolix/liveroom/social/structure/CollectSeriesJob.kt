/*
 * Collects the session's series gift state. On each emission it refreshes the series view and
 * binds a new click listener, so a tap opens the gift panel for the newest state.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.findActivityOfView

internal suspend fun collectSeriesJob(presenter: SocialPresenter) {
    presenter.viewModel.socialSession.seriesGiftState.collect {
        presenter.mViewBinding.seriesView.updateView(it)
        // When the state or its toUid is null, the recipient falls back to userForSendGift. A
        // child gift id is sent only when it is positive: 5 becomes child_gift_id = "5", while 0
        // or null sends no extra map.
        presenter.mViewBinding.seriesView.setOnClickListener { _ ->
            val uid = it?.toUid ?: presenter.viewModel.userForSendGift?.uid
            (presenter.mViewBinding.root.findActivityOfView() as? LiveRoomActivity)?.showGiftPanel(
                uid,
                it?.giftId,
                it?.unSentGiftId?.takeIf { childGiftId -> childGiftId > 0L }
                    ?.let { childGiftId -> hashMapOf(Pair("child_gift_id", "$childGiftId")) }
            )
        }
    }
}
