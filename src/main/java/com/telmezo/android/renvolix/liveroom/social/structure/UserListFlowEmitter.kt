/*
 * Handles each emitted user list by passing it to the session's updateUsers, then calling
 * callUpdateQuickSendGift, in that order.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.liveroom.data.RoomUser

import kotlinx.coroutines.flow.FlowCollector

internal class UserListFlowEmitter(private val socialSession: SocialSession) :
    FlowCollector<List<RoomUser>> {
    override suspend fun emit(value: List<RoomUser>) {
        socialSession.updateUsers(value)
        socialSession.callUpdateQuickSendGift()
    }
}
