/*
 * Builds a new LiveRoomSingSession on the application context on each invoke.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.DeviceHardware

internal object RoomRepositoryFactory : () -> LiveRoomSingSession {
    override fun invoke(): LiveRoomSingSession {
        return LiveRoomSingSession(App.b()).apply {
            // Scoring is enabled only on devices flagged high end.
            setScoreEnabled(DeviceHardware.isHighEndDevice)
        }
    }
}
