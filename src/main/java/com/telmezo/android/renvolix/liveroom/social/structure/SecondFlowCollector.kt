/*
 * Suspends while collecting roomFlagFlow, refreshing the room flag on each emission.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal suspend fun SocialSession.collectSecondFlow() {
    roomRepository3.roomFlagFlow().collect(BooleanFlowEmitter(this))
}
