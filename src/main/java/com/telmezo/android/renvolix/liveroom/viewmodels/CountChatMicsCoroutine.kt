package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager

/**
 * Number of chat mics, counting the current user once even when not on a mic.
 */
internal class CountChatMicsCoroutine(private val model: LiveRoomViewModel) {

    suspend operator fun invoke(): Int {
        val selfInList = model.chatMicList?.firstOrNull { it?.user?.uid == AccountManager.currentUidOrFallback } != null
        val size = model.chatMicList?.size
        // A null or empty list gives 1. Three mics without self give 4, and with self give 3.
        return if (size != null && size >= 1) {
            if (selfInList) {
                size
            } else {
                size + 1
            }
        } else {
            1
        }
    }
}
