/*
 * Suspend action that emits the ktv_user_in_lounge toast, then the "admin_invite_official_lounge"
 * dismiss-panel event, through the detail view model's flows, in that order.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

internal class AdminInviteLoungeToast(private val viewModel: KtvUserDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._toast.emit(Pair(null, R.string.ktv_user_in_lounge))
        viewModel._dismissPanel.emit("admin_invite_official_lounge")
    }
}
