package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HintPresenter {

    suspend fun socialSwitchGame(delayTime: Long, showTime: Long) {
        delay(delayTime)
        val markPrefs = StoragePrefs.getPrefs("hintshow_mark")
        val send = markPrefs.getBoolean("social_ktv_switch_game", false)
        // The switch-game tip is shown only once, and only to managers of a social room
        if (send != true) {
            val room = viewModel.roomRepository
            if (room.isSocialRoom()) {
                if (viewModel.isManager()) {
                    // The mark is saved before the visibility check, so the tip is never retried,
                    // even when the more-options button is hidden now.
                    markPrefs.edit().putBoolean("social_ktv_switch_game", true).apply()
                    withContext(Dispatchers.Main) {
                        if (bottomBinding.liveRoomMoreOptionTv.isVisible) {
                            if (singTip == null) {
                                singTip = bottomBinding.socialSwitchGameTip.inflate() as HintBubbleView
                            }
                            singTip?.setVisible()
                        }
                        // This waits for showTime even when nothing was shown, and it suspends the
                        // caller.
                        delay(showTime)
                        singTip?.setGone()
                    }
                }
            }
        }
        // Every path reaches this, after any switch-game tip is hidden.
        showHintAfterDelay(0, 3000)
    }
}
