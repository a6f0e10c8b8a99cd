/*
 * Tells the room repository that the user's avatar config is ready whenever a profile arrives
 * carrying one.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val session: AvatarSession
) : FlowCollector<AvatarProfile?> {
    override suspend fun emit(value: AvatarProfile?) {
        // Null profiles and profiles without a config are ignored.
        if (value == null || value.myAvatarConfig == null) {
            return
        }
        session.viewModel.roomRepository.onMyAvatarConfigReady()
    }
}
