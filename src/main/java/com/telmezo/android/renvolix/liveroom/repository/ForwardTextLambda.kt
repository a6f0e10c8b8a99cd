/*
 * Wraps emitChatText as a (String) -> Unit function that forwards each text unchanged.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class ForwardTextLambda(
    private val liveRoomRepository: LiveRoomRepository
) : Function1<String, Unit> {
    override fun invoke(p1: String) = liveRoomRepository.emitChatText(p1)
}
