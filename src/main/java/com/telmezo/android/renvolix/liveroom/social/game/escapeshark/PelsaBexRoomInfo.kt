package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

/**
 * The room facts the game views need, read from the room repository.
 */
class PelsaBexRoomInfo(private val roomRepository: LiveRoomRepository) {

    val ownerUid: String get() = roomRepository.ownerUid

    val roomId: String get() = roomRepository.roomId

    val chatMicRemainCount: Int get() = roomRepository.chatMicRemainCount

    /** The repository knows the manager role of the current user only. */
    fun isManager(uid: String = AccountManager.instance.getCurrentUidOrFallback()): Boolean =
        uid == AccountManager.instance.getCurrentUidOrFallback() && roomRepository.isManager()
}
