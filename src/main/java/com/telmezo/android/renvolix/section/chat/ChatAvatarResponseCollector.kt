/*
 * Collects avatar action responses into ChatFragment: each non-null response is stored, the avatar
 * adapter is refreshed with the solo or double action list, and the display is logged.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ChatAvatarResponseCollector(
    private val fragment: ChatFragment
) : FlowCollector<ChatAvatarResponse?> {
    override suspend fun emit(value: ChatAvatarResponse?) {
        // Null emissions are skipped, leaving the previous response and adapter data in place.
        value?.let { response ->
            fragment.chatAvatarResponse = response
            fragment.mChatAvatarAdapter?.refreshData(
                if (fragment.mChatAvatarActionInSoloPage) response.soloAction else response.doubleAction,
            )
            fragment.avatarActionShowLog()
        }
    }
}
