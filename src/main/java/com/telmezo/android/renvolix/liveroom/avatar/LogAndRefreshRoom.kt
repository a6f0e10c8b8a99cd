/*
 * Records an avatar switch event with room sid 0, then toggles the switch through the view model's
 * repository.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

internal class LogAndRefreshRoom(private val avatarSession: AvatarSession) : (() -> Unit) {
    override fun invoke() {
        // Logged before the toggle, so an on switch is logged as "close" and an off one as "open".
        LiveRoomLog.logAvatarSwitch(roomSid = 0,
            action = if (avatarSession.roomRepository.getAvatarSwitch().isOn()) "close" else "open")
        avatarSession.viewModel.roomRepository.getAvatarSwitch().toggle()
    }
}
