/*
 * Forwards each headset state value to the session so it can update the headset tip.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.FlowCollector

internal class MicStateCollector(
    private val session: AvatarSession
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        session.updateHeadsetTip(value)
    }
}
