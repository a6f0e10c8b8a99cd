package com.telmezo.android.renvolix.liveroom.components

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HintPresenter {

    /**
     * Waits 2 s first, then checks state, so the checks see the room as it is after the delay.
     */
    private suspend fun CoroutineScope.checkAndShowTip(model: LiveRoomViewModel, lifecycleOwner: LifecycleOwner) {
        //第一次进入直播间，延迟2秒出现
        delay(2000)
        if (model.isOwnerSinging() || model.isMatchMode()) {
            return
        }
        if (hintTip?.visibility == View.VISIBLE) {
            return
        }
        if (model.isOwner()) {
            val tipRecord = StoragePrefs.getPrefs(
                KEY_TIP_RECORD)
            val shareRoomTip = tipRecord.getBoolean(
                KEY_SHARE_ROOM_TIP, false)
            var shareTipShowing = false
            //没有展示过分享房间的提示
            if (!shareRoomTip) {
                if (hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomMoreBtnTv.isVisible) {
                    // The flag is saved before the bubble is shown, so this tip shows at most once
                    // per install, even if the showing below never finishes.
                    StoragePrefs.getPrefs(KEY_TIP_RECORD)
                            .edit()
                            .putBoolean(KEY_SHARE_ROOM_TIP, true)
                            .apply()
                    // The stub is inflated once and the view is cached; later calls reuse it.
                    if (joinTip == null) {
                        joinTip = bottomBinding.stubLiveRoomShareTip.inflate() as HintBubbleView
                    }
                    bottomBinding.liveRoomBottomRoot.setClipChildren(false)
                    joinTip?.setVisible()
                    launchSafely { tipBubbleClipTask() }
                    shareTipShowing = true
                }
            }
            if (!shareTipShowing) {
                joinTip?.setGone()
                bottomBinding.liveRoomBottomRoot.setClipChildren(true)
            }
            val shown = StoragePrefs.getPrefs(KEY_TIP_RECORD).getBoolean(KEY_SING_APPOINTMENT_OWNER, false)
            if (!shown && hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomSingTv.isVisible) {
                StoragePrefs.getPrefs(KEY_TIP_RECORD)
                        .edit()
                        .putBoolean(KEY_SING_APPOINTMENT_OWNER, true)
                        .apply()
                if (playWayTip == null) {
                    playWayTip = bottomBinding.stubLiveRoomSingTip.inflate() as HintBubbleView
                }
                playWayTip?.setGone()
                launchSafely { tipBubbleDismissTask() }
                launchSafely { tipSequenceTask(model) }
                // The gift tip window starts later here (10.5–13.5 s) than in the else branch
                // (5.5–8.5 s).
                showNewGiftTip(lifecycleOwner, 10500, 13500)
            } else {
                launchSafely { editRoomGuideDelayTask(model) }
                playWayTip?.setGone()
                showNewGiftTip(lifecycleOwner, 5500, 8500)
            }
        } else {
            val shown = StoragePrefs.getPrefs(
                    KEY_TIP_RECORD)
                    .getBoolean(KEY_SING_APPOINTMENT, false)
            if (!shown && hintTip?.visibility != View.VISIBLE && bottomBinding.liveRoomSingTv.isVisible) {
                StoragePrefs.getPrefs(KEY_TIP_RECORD)
                        .edit()
                        .putBoolean(KEY_SING_APPOINTMENT, true)
                        .apply()
                if (playWayTip == null) {
                    playWayTip = bottomBinding.stubLiveRoomSingTip.inflate() as HintBubbleView
                }
                playWayTip?.setGone()
                // Both coroutines start together, so the tip is visible from 3.5 s to 6.5 s after
                // this point, about 3 s.
                launchSafely {
                    delay(3500)
                    bottomBinding.liveRoomBottomRoot.setClipChildren(false)
                    playWayTip?.setVisible()
                }
                launchSafely {
                    delay(6500)
                    playWayTip?.setGone()
                    bottomBinding.liveRoomBottomRoot.setClipChildren(true)
                }
                // Gift tip starts at 7.5 s, 1 s after the sing tip is hidden at 6.5 s, so the two
                // never show together.
                showNewGiftTip(lifecycleOwner, 7500, 10500)
            } else {
                playWayTip?.setGone()
                showNewGiftTip(lifecycleOwner, 5500, 8500)
            }
        }
    }

    /**
     * Shows the mic tip for showTime ms, then hides it. The caller is suspended for that whole
     * time.
     */
    private suspend fun socialMicTip(showTime: Long) {
        if (sendGiftTip == null) {
            sendGiftTip = bottomBinding.socialSubTypeMicTip.inflate() as HintBubbleView
        }
        sendGiftTip?.setVisible()
        delay(showTime)
        sendGiftTip?.setGone()
    }

    companion object {
        private const val KEY_TIP_RECORD = "tip_record"
        private const val KEY_SHARE_ROOM_TIP = "live_room_share_room"
        private const val KEY_SING_APPOINTMENT_OWNER = "live_room_sing_appointment_owner_showed"
        private const val KEY_SING_APPOINTMENT = "live_room_sing_appointment_showed"
    }
}
