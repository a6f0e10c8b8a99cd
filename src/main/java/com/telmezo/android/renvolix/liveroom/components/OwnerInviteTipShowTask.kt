/*
 * Marks the owner invite tip as shown, both in tip_record storage and in the inviteTipShown flag,
 * starts the tasks that call setVisible after 250 ms and setGone after 3250 ms, and turns off
 * singTipEnabled.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope

const val LIVE_ROOM_OWNER_INVITE_TIP = "live_room_owner_invite_tip"

fun HintPresenter.ownerInviteTipShowTask(scope: CoroutineScope) {
    StoragePrefs.getPrefs("tip_record").edit {
        putBoolean(LIVE_ROOM_OWNER_INVITE_TIP, true)
    }
    inviteTipShown = true
    // The stub is inflated only while no bubble is held, so repeat calls reuse one view.
    ownerTip = ownerTip ?: bottomBinding.stubLiveRoomOwnerInviteTip.inflate() as HintBubbleView
    scope.launchTask { ownerInviteTipHideTask() }
    scope.launchTask { ownerInviteTipDismissTask() }
    singTipEnabled = false
}
