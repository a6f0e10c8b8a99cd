/*
 * Adapts a SocialSession into a (String) -> Unit that passes each game id to changeGameCall.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

@JvmInline
internal value class ChangeGameCallReference(private val receiver: SocialSession) : (String) -> Unit {
    override fun invoke(gameId: String) {
        receiver.changeGameCall(gameId)
    }
}
