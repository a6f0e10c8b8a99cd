/*
 * Suspend action that emits the err_00033 string as a toast, then the "chat_micro_mute_off"
 * dismiss-panel event, both through the view model's flows.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

internal class ChatMicroMuteOffToast(private val viewModel: KtvUserDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._toast.emit(Pair(null, R.string.err_00033))
        viewModel._dismissPanel.emit("chat_micro_mute_off")
    }
}
