/*
 * Suspend action that emits the ktv_user_chat_disabled toast, then the "chat_micro_mute_on"
 * dismiss-panel event, both through the view model's flows.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

internal class ChatMicroMuteOnToast(private val viewModel: KtvUserDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._toast.emit(Pair(null, R.string.ktv_user_chat_disabled))
        viewModel._dismissPanel.emit("chat_micro_mute_on")
    }
}
