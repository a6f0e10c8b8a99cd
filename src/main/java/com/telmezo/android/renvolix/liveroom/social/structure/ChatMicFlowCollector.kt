/*
 * Collects chat mic changes, ignoring consecutive duplicates, and on each change refreshes the
 * session's mic users and then its request status.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.distinctUntilChanged

/** Listens for chat mic members and triggers chat/mic related UI updates. */
internal class ChatMicFlowCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke() {
        socialSession.roomRepository3.chatMicsFlow().distinctUntilChanged()
                .collect {
                    // Uses the current room user snapshot; the emitted mic value itself is not
                    // read.
                    val roomList = socialSession.roomRepository3.roomUsersFlow().value
                    socialSession.updateChatMicUsers(roomList)
                    socialSession.updateAPPRequestStatus()
                }
    }
}
