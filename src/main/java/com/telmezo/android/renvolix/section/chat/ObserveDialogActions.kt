/*
 * Collects the avatar repository's dialog requests for as long as the calling coroutine runs, so
 * observeDialogActions suspends until cancelled. A request with action 104 asks the repository to
 * show a room popup and, once it is ready, opens the avatar gift mall dialog from the chat; all
 * other actions are ignored.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.data.bean.User

internal suspend fun observeDialogActions(fragment: ChatFragment) {
    fragment.viewModel.avatarRepository.dialogRequestsFlow.collect { action ->
        when (action.action) {
            104 -> {
                fragment.viewModel.avatarRepository.showRoomPopup(
                    fragment.requireContext(),
                    action,
                    onReady = {
                        val data =
                            action.data as? Pair<*, *>
                        if (data != null) {
                            // The dialog opens only when data is a Pair; its first element is cast
                            // to a user list and its second to a string, both unchecked and
                            // nullable.
                            AvatarGiftMallEnterDialog
                                .newInstance(
                                    "chat",
                                    data.first as List<User>?,
                                    null,
                                    action.refer,
                                    0,
                                    data.second as String?,
                                )
                                .showDialog(
                                    fragment,
                                    "AvatarGiftMallEnterDialog",
                                )
                        }
                    },
                )
            }
            else -> {
            }
        }
    }
}
