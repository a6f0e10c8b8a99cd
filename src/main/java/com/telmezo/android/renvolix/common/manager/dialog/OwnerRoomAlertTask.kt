/*
 * Requests ownerRoom from the server. If a room comes back, it posts the room to the view model's
 * activeRoom. With a token, it shows the KTV re-enter prompt and records whether that prompt
 * appeared as the alert's showing state. No room, no token or a request error each fall back to
 * triggerOwnerQuitCheck rather than dismissing the alert here.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import logging.Logger2

/**
 * 包工头异常退出弹窗任务
 * 查询页面当前包工头房间，进而触发KTV重新进入弹窗
 */
class OwnerRoomAlertTask(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : Action {
    override fun invoke() {
        DebugLog.logWithTag(Logger2.tag("AllLaunchAlertManager"), "******歌房直播异常退出弹窗已执行******")
        alert.executed = true

        HttpManager.api.ownerRoom()
            .unwrapOnMainThread()
            .subscribe({
                if (it.room != null) {
                    manager.viewModel.activeRoom.postValue(it.room)

                    // Without a token the room is still posted, but no prompt is attempted.
                    if (manager.hasToken()) {
                        val shown = manager.showKtvReEnter(it)
                        alert.setShowing(shown)
                    } else {
                        manager.triggerOwnerQuitCheck()
                    }
                } else {
                    manager.triggerOwnerQuitCheck()
                }
            }, {
                manager.triggerOwnerQuitCheck()
            })
    }

}
