/*
 * Handles a successful room-info fetch by applying its "room" object, dispatching any returned
 * chat messages, running the one-time join step, then launching the box manager in the given
 * scope.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.HttpLiveInfo
import com.telmezo.android.renvolix.utils.safeLaunch
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

suspend fun LiveViewModel.onGetRoomInfoSuccess(
    scope: CoroutineScope,
    dataJson: JSONObject,
    roomData: HttpLiveInfo
) {
    notifyLivedata(dataJson.optJSONObject("room"))
    roomData.messages?.let {
        chatMsgHelper.dispatchMsgList(it.toMutableList())
    }
    joinLiveSuccessDoSomethingWithOneTime(roomData)
    scope.safeLaunch {
        startLiveBoxManager()
    }
}
