/*
 * Turns a chat JSON payload into LiveRoomChatData by round-tripping it through its string form
 * with Gson, then hands it to the repository's room chat flow.
 */
package com.telmezo.android.renvolix.sudgame.repository

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.GsonUtils
import org.json.JSONObject

internal class ChatDataEmitter(
    private val dataJson: JSONObject,
    private val repository: SudGameRepository
) {
    suspend operator fun invoke() {
        val data = GsonUtils.getInstance()
            .fromJson(dataJson.toString(), LiveRoomChatData::class.java)
        // Both checks must pass: a message addressed to another user, or one with no sender, is
        // dropped without emitting.
        if (AccountManager.isSameUser(data.toUser) && data.fromUser != null) {
            repository.roomChatFlow.emit(data)
        }
    }
}
