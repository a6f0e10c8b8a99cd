/*
 * Marks the agree-mic-on tip as shown, both in tip_record storage and in the agreeMicOnTipShown
 * flag, then starts the tasks that call setVisible after 250 ms and setGone after 3250 ms.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.CoroutineScope

const val LIVE_ROOM_OWNER_AGREE_MIC_ON_TIP = "live_room_owner_agree_mic_on_tip"

fun HintPresenter.agreeMicOnTipShowTask(scope: CoroutineScope) {
    StoragePrefs.getPrefs("tip_record").edit {
        putBoolean(
            LIVE_ROOM_OWNER_AGREE_MIC_ON_TIP,
            true
        )
    }
    agreeMicOnTipShown = true
    // The stub is inflated only while no bubble is held, so repeat calls reuse one view.
    loungeTip = loungeTip ?: bottomBinding.stubLiveRoomOwnerAgreeMicOnTip.inflate() as HintBubbleView
    scope.launchTask { agreeMicOnTipHideTask() }
    scope.launchTask { agreeMicOnTipDismissTask() }
}
