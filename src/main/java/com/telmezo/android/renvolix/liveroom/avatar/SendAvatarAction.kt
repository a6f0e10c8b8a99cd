/*
 * Function object that sends an avatar token and an optional config change reason through the
 * session's room repository.
 */
package com.telmezo.android.renvolix.liveroom.avatar

internal class SendAvatarAction(
    private val session: AvatarSession
) : (String, Int?) -> Unit {
    override fun invoke(token: String, configChangeReason: Int?) {
        session.roomRepository2.sendAvatar(token, configChangeReason)
    }
}
