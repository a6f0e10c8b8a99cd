/*
 * Loads backgrounds for roomId and the repository's roomType, stores them, and applies those not
 * flagged for avatar mode.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

internal suspend fun LiveRoomRepository.getBgList(roomId: String, callback: (() -> Unit)?) {
    HttpManager.api
        .getKtvOrLiveBg(roomId, roomType, 0)
        .unwrapWithCallbacks(
            onSuccess = {
                it?.roomBgs?.let { bgList ->
                    if (bgList.isNotEmpty()) {
                        // A null or empty list skips storing and applying, but callback still runs
                        // on success and on error.
                        updateRoomBgs(bgList)
                        // 过滤掉不需要的头像模式
                        applyRoomBgs(roomBgs.filter { !it.isAvatarModeUse })
                    }
                }
                callback?.invoke()
            },
            onError = {
                callback?.invoke()
            }
        )
}
