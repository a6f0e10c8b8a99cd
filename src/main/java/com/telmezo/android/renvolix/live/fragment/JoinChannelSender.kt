/*
 * Sends one enter-effect record flagged isNewJoin = true into the interact-effect view model's
 * newJoinChannel.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData

internal class JoinChannelSender(private val receiver: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        receiver.interactEffectViewModel.newJoinChannel.send(RoomEnterEffectAndUserData(isNewJoin = true))
    }
}
