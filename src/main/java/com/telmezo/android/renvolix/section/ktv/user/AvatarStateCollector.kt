/*
 * Passes each non-null avatar UI state from the flow to the fragment's showZegoAvatar. A null
 * emission is ignored, so the avatar on screen stays as it was.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

internal class AvatarStateCollector(
    private val fragment: KtvUserRoomDetailFragment,
) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState?> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState?) {
        value?.let { state -> fragment.showZegoAvatar(state) }
    }
}
