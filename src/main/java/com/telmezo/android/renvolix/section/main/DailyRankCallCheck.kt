/*
 * Decides whether a newly received daily rank call should be surfaced on the main screen, and
 * shows it if so. A chain of early returns runs first: same user uid as the last stored call, a
 * missing uid, tab 0 selected, the mini player active, the chat reward guide showing, or a uid
 * already recorded. Only after all of these pass does it switch to the main thread to set view
 * model flags, inflate the hint stub, set the bottom bar avatar and log an event.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.DailyRankCall
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.LayoutMainDiscoverDailyRankCallBinding
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.section.discover.pokerank.RankCallRecorder
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainActivity.checkDailyRankCall(newRankCall: DailyRankCall) {
    val lastUser: User? = viewModel.getLastDailyRankCall()?.user
    // When both uids are null they compare equal, so this also returns, for example with no stored
    // call and a user without a uid.
    if (lastUser?.uid == newRankCall.user?.uid) {
        return
    }

    //如果对方的id没有，则不显示
    if (newRankCall?.user?.uid?.isBlank() != false) {
        return
    }

    if (currentTabPos == 0 || MiniLivePlayerView.playerState().value == true || viewModel.isChatRewardGuideTipShow()) {
        return
    }

    val user = newRankCall.user ?: return
    val tUid = user.uid ?: return
    //看看是否记录过了
    if (!RankCallRecorder.recordCall(tUid)) {
        return
    }
    // View model flags, view inflation and click listeners are all touched on Dispatchers.Main,
    // whatever dispatcher the caller runs on.
    withContext(Dispatchers.Main) {
        //记录了，弹出去
        RankCallRecorder.setPending(true)
        viewModel.setLastDailyRankCall(newRankCall)
        viewModel.setNeedJumpToRankCall(true)
        // 取消直播引导弹窗
        LiveRoomGuideMiniWindow.showGuide(false)
        // A ViewStub loses its parent once inflated, so inflation and binding happen only on the
        // first call; later calls reuse mViewStubRankCallBinding.
        if (mViewBinding.stubMainDiscoverDailyRankCall.parent != null) {
            mViewStubRankCallBinding =
                LayoutMainDiscoverDailyRankCallBinding.bind(mViewBinding.stubMainDiscoverDailyRankCall.inflate())
        }
        val tip: String? = newRankCall.tip
        // A null or blank tip hides the hint. Otherwise the hint shows the tip text, and a click
        // switches to tab 0.
        if (!tip.isNullOrBlank()) {
            mViewStubRankCallBinding?.discoverDailyRankCallHint?.setVisible()
            mViewStubRankCallBinding?.discoverDailyRankCallHint?.setOnClickListener {
                switchTab(0, null, true)
            }
            mViewStubRankCallBinding?.discoverDailyRankCallTxt?.text = newRankCall.tip
        } else {
            mViewStubRankCallBinding?.discoverDailyRankCallHint?.setGone()
        }

        mViewBinding.bottomBar.setCustomIcon(0, newRankCall.user?.avatarUrl)
        AppLog.logEvent(
            "invite_supporting", "author_avatar_show", mapOf(
                "t_uid" to newRankCall.user?.uid.toString()
            )
        )
    }
}
