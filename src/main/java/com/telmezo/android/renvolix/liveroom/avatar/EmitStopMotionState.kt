/*
 * Sends a "stop_motion" state for the singer of the given view state to the session's mic item
 * flow, with null middle fields and 0.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.liveroom.AvatarSeiUiState
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState

internal class EmitStopMotionState(
    private val avatarSession: AvatarSession,
    private val oldUiState: AvatarViewUiState
) {
    suspend operator fun invoke() {
        avatarSession.micItemFlow.emit(
            AvatarSeiUiState(oldUiState.singerUid, null, null, "stop_motion", 0)
        )
    }

}
