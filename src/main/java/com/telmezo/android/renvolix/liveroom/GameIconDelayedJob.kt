/*
 * Coroutine body that waits ten seconds, then swaps a game button's icon to the flip item's icon
 * and reports the flip for that game.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.utils.AvatarAnimator
import com.telmezo.android.renvolix.widget.IconTextButton
import kotlinx.coroutines.delay

class GameIconDelayedJob(
    private val button: IconTextButton,
    private val gameEntryData: GameEntryData?,
    private val helper: LiveRoomBottomBarHelper
) {
    suspend fun run() {
        // Cancelling the coroutine during this wait skips both the icon swap and the report.
        delay(10000L)
        AppLog.w("game", "game_icon_iteration_show")
        AvatarAnimator.loadAvatarImage(button.imageView, gameEntryData?.flipItem?.icon, R.drawable.default_avatar)
        // The report goes out only when a game id exists, while the icon load above runs even with
        // null data.
        gameEntryData?.flipItem?.gameId?.let {
            helper.getHost().gViewModel().reportGameEntryFlip(it)
        }
    }
}
