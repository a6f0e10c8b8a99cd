/*
 * Reports whether receiverUid equals the uid of any mic entry as "1" or "0"; a null list gives
 * "0", and null entries or users never match.
 */
package com.telmezo.android.renvolix.liveroom.log

import com.telmezo.android.renvolix.liveroom.data.RoomChatMic

/**
 * 判断收礼人是否在麦上。
 */
class ReceiverOnMicCheck(
    private val chatMicList: List<RoomChatMic>?,
    private val receiverUid: String
) {

    fun resolve(): String {
        val list = chatMicList ?: return "0"

        var isOnMic = false
        for (mic in list) {
            if (mic?.user?.uid == receiverUid) {
                isOnMic = true
                break
            }
        }

        return if (isOnMic) "1" else "0"
    }
}
