/*
 * Drives the live room's PK progress bar from the room view model's PK info, countdown and uptime
 * LiveData, and moves it when the room mode changes. bind must run before bindViewModel, because
 * the observers and the layout code read mViewBinding. Each PK info update is handled by its
 * status. An ended PK shows the result and then hides the bar. An ongoing PK shows the bar.
 * Otherwise the bar is hidden once uptime has passed the stored end time by more than ten. Every
 * show or hide also updates the social session's PK-showing flag.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBottomBinding
import com.telmezo.android.renvolix.liveroom.data.PkInfoStatus
import com.telmezo.android.renvolix.liveroom.data.PkUserInfo
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomPkProgressView
import com.telmezo.android.renvolix.section.ktv.user.KtvUserRoomDetailFragment
import com.telmezo.android.renvolix.utils.isModeZero
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.setVisibleOrGone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PkPresenter {

    private lateinit var mViewBinding: FragmentLiveRoomBinding
    private lateinit var bottomBinding: FragmentLiveRoomBottomBinding
    /**
     * Taken from the binding's stubPkProgress on first use in an observer or in applyPkLayout.
     * Until then it is null, and the safe calls skip any updates.
     */
    private var pkProgressView: LiveRoomPkProgressView? = null

    fun bind(viewBinding: FragmentLiveRoomBinding) {
        mViewBinding = viewBinding
        bottomBinding = viewBinding.liveRoomContainerBottom
    }

    // The bottom component's name for bind.
    fun bindViews(viewBinding: FragmentLiveRoomBinding) = bind(viewBinding)

    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // Any other view model type is ignored, so nothing is observed.
        if (model !is LiveRoomViewModel) return

        model.pkInfoLiveData.observe(viewLifecycleOwner) pkObserver@{ info ->
            if (info == null) return@pkObserver
            if (PkInfoStatus.isPkEnd(info.status)) {
                if (pkProgressView == null) {
                    pkProgressView = mViewBinding.stubPkProgress
                }
                setPkVisibility(model, true)
                model.pkResultAnimatorLiveData.postValue(info)
                pkProgressView?.updateInfo(info, true)
                // Cancelling the earlier ending job means only one hide sequence runs, and a
                // repeated end update restarts the wait.
                model.pkEndingJob?.cancel()
                model.pkEndingJob = viewLifecycleOwner.lifecycleScope.launch {
                    // The result stays up for 5000 ms. The exit animation then gets 600 ms before
                    // the result is cleared and the bar is hidden.
                    delay(5000)
                    pkProgressView?.exitAnim()
                    delay(600)
                    model.pkResultAnimatorLiveData.value = null
                    setPkVisibility(model, false)
                }
                // The end time is kept in room uptime units: countDown 30 at upTime 100 stores
                // 130. A null countDown counts as 0.
                model.currentPkEndTimeByRoomTime = (info.countDown ?: 0L) + model.upTime
                // Status 5 is logged as a win and 6 as a loss. Any other end status is logged as a
                // draw.
                val state = when (info.status) {
                    5 -> "win"
                    6 -> "lose"
                    else -> "draw"
                }
                AnalyticsTracker.logUserAction("pk_event", state, mapOf(
                        "room_type" to "ktv_room",
                        "room_id" to "${info.owner?.roomId}",
                        "pk_room_id" to "${info.pkUser?.roomId}",
                        "uid" to "${info.owner?.uid}",
                        "pk_uid" to "${info.pkUser?.uid}"
                ))
            } else if (PkInfoStatus.isPking(info.status)) {
                if (pkProgressView == null) {
                    pkProgressView = mViewBinding.stubPkProgress
                    (mViewBinding.liveRoomMicSequenceDivider.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topToBottom = R.id.live_room_mic_sequence_view
                    }
                    pkProgressView?.setListener(object : LiveRoomPkProgressView.OnPkUserClickListener {
                        override fun onPkUserClick(user: PkUserInfo) {
                            // A click on an opponent that lacks a uid or roomId does nothing.
                            val uid = user.uid ?: return
                            val roomId = user.roomId ?: return
                            val context = mViewBinding.root.context
                            KtvUserRoomDetailFragment.show(context, RoomUser(uid = uid), roomId)
                        }
                    })
                }
                var needEnter = false
                // The enter animation plays only for a non-blank opponent room id that differs
                // from the stored one. Repeated updates for the same opponent just refresh the
                // bar.
                if (!info.pkUser?.roomId.isNullOrBlank()
                        && model.currentPkTargetRoomId != info.pkUser?.roomId) {
                    model.currentPkTargetRoomId = info.pkUser?.roomId
                    needEnter = true
                }
                pkProgressView?.updateInfo(info, true)
                setPkVisibility(model, true)
                if (needEnter) pkProgressView?.enterAnim()
                model.currentPkEndTimeByRoomTime = (info.countDown ?: 0L) + model.upTime
            } else {
                // 没有 PK
                val diff = model.upTime - model.currentPkEndTimeByRoomTime
                // The bar is hidden only after an end time was set and uptime has passed it by
                // more than 10. For example, with end 130, upTime 141 hides it but 140 does not.
                // Clearing the target lets a later PK against the same room animate again.
                if (model.currentPkEndTimeByRoomTime > 0 && diff > 10) {
                    model.currentPkTargetRoomId = null
                    setPkVisibility(model, false)
                }
            }
        }

        model.pkCountDownLiveData.observe(viewLifecycleOwner) { current ->
            val endTime = model.currentPkEndTimeByRoomTime
            // Remaining time is the end minus current, floored at 0. End 130 and current 120 gives
            // 10. A null current uses Long.MAX_VALUE, which gives 0.
            val countDownSeconds = (endTime - (current ?: Long.MAX_VALUE)).coerceAtLeast(0L)
            pkProgressView?.updateCountDown(countDownSeconds)
            if (current != null && (current - endTime) > 10) {
                // Skipped while an ending job is active, such as the end-status sequence, so the
                // exit animation does not run twice. This path has no 5-second result wait.
                if (model.pkEndingJob?.isActive != true) {
                    model.pkEndingJob = viewLifecycleOwner.lifecycleScope.launch {
                        pkProgressView?.exitAnim()
                        delay(600)
                        model.pkResultAnimatorLiveData.value = null
                        setPkVisibility(model, false)
                    }
                }
            }
        }

        model.upTimeLiveData.observe(viewLifecycleOwner) {
            // Uptime ticks feed the countdown only while a PK is running or has ended.
            if (PkInfoStatus.isPking(model.pkInfoLiveData.value?.status)
                    || PkInfoStatus.isPkEnd(model.pkInfoLiveData.value?.status)) {
                model.pkCountDownLiveData.postMainLiveValue(it)
            }
        }

        // 房间模式变化时调整 PK 布局
        viewLifecycleOwner.lifecycleScope.launchTask {
            // Collection restarts each time the view reaches STARTED and stops when it drops
            // below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchTask {
                    model.roomRepository.roomModeFlow().collect {
                        applyPkLayout(it.isModeZero())
                    }
                }
            }
        }
    }

    fun release() {
    }

    /**
     * In normal mode the bar is anchored below the message time notice bar, and the bottom
     * container below the income countdown view. In other modes both sit below the element bar.
     */
    private fun applyPkLayout(normalMode: Boolean) {
        if (pkProgressView == null) {
            pkProgressView = mViewBinding.stubPkProgress
        }
        if (normalMode) {
            pkProgressView?.layoutParams = (pkProgressView?.layoutParams
                as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.live_room_msg_time_notice_bar
            }
            mViewBinding.liveRoomContainerBottom.root.layoutParams =
                    (mViewBinding.liveRoomContainerBottom.root.layoutParams
                            as ConstraintLayout.LayoutParams).apply {
                        topToBottom = R.id.ktv_income_countdown_view
                    }
        } else {
            pkProgressView?.layoutParams = (pkProgressView?.layoutParams
                as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.live_element_bar
            }
            mViewBinding.liveRoomContainerBottom.root.layoutParams =
                    (mViewBinding.liveRoomContainerBottom.root.layoutParams
                            as ConstraintLayout.LayoutParams).apply {
                        topToBottom = R.id.live_element_bar
                    }
        }
        pkProgressView?.changeShowMode(normalMode)
    }

    /**
     * Keeps the bar's visibility and the social session's PK-showing flag in step.
     */
    private fun setPkVisibility(model: LiveRoomViewModel, show: Boolean) {
        pkProgressView?.setVisibleOrGone(show)
        model.socialSession.setPkShowing(show)
    }
}
