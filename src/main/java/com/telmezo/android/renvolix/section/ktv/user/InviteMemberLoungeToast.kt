/*
 * Emits the same ktv_user_in_lounge toast and "admin_invite_official_lounge" dismiss key as
 * AdminInviteLoungeToast, so observers receive events identical to that class.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import kotlinx.coroutines.CoroutineScope

internal class InviteMemberLoungeToast(private val viewModel: KtvUserDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._toast.emit(Pair(null, R.string.ktv_user_in_lounge))
        viewModel._dismissPanel.emit("admin_invite_official_lounge")
    }
}
