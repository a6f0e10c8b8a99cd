/*
 * Emits an avatar UI state that pairs the user with their 3D avatar switch. When the switch is
 * null nothing is emitted, so collectors see no new state.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.User

internal class GenerateAvatarUiStateEmitter(
    private val avatarSwitch: Avatar3dSwitch?,
    private val viewModel: KtvUserDetailViewModel,
    private val user: User) {
    suspend fun run() {
        if (avatarSwitch != null) {
            viewModel._avatarUiState.emit(BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState(user, avatarSwitch))
        }
    }
}
