/*
 * Shows the game room recovery dialog as a launch alert. It marks showing when the dialog appears
 * and dismisses when it closes, or dismisses at once if no hosting activity is found.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.sudgame.SudGameHelper
import com.telmezo.android.renvolix.utils.findActivity
import logging.Logger2

/**
 * 游戏房异常退出弹窗
 */
class GameRoomExceptionTask(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : Action {
    override fun invoke() {
        DebugLog.logWithTag(Logger2.tag("AllLaunchAlertManager"), "******游戏房异常退出弹窗已执行******")
        alert.executed = true

        val activity = ActivityUtils.findFragmentActivity(manager.context)
        if (activity != null) {
            // The first callback runs on show and the second on close.
            SudGameHelper.showRecoverDialog(activity, {
                alert.setShowing(true)
            }, {
                alert.dismiss()
            })
        }  else {
            alert.dismiss()
        }
    }
}
