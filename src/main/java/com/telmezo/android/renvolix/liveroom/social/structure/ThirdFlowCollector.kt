/*
 * Suspends while collecting roomUsersFlow, forwarding each user list to UserListFlowEmitter.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal suspend fun SocialSession.collectThirdFlow() {
    roomRepository3.roomUsersFlow().collect(UserListFlowEmitter(this))
}
