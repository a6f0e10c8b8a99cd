/*
 * Reacts to each avatar action state: on Enabled it may start avatar control with the default
 * config, then it refreshes the session's control actions, part state, sing icon and view UI.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import kotlinx.coroutines.flow.FlowCollector

internal class AvatarStateCollector(
    private val session: AvatarSession
) : FlowCollector<AvatarActionState> {
    override suspend fun emit(value: AvatarActionState) {
        // Control starts only when the user is also on the mic; otherwise only the UI refresh
        // below runs.
        if (value == AvatarActionState.Enabled && session.viewModel.isMeOnMic()) {
            session.avatarControl.start(
                false,
                AvatarSession.defaultStartConfig
            )
        }
        session.changeControlActionsBlack()
        session.changeAvatarControlPartUiState()
        session.updateAvatarSingIcon(session.viewModel.roleMicStateLiveData.value)
        session.updateAvatarViewUiStateDefault()
    }
}
