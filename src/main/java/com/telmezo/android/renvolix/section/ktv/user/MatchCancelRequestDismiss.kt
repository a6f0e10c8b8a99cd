/*
 * Suspend action that only emits the "match_cancel_request" dismiss-panel event; unlike the toast
 * actions here, it shows no message.
 */
package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.CoroutineScope

internal class MatchCancelRequestDismiss(private val viewModel: KtvUserDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._dismissPanel.emit("match_cancel_request")
    }
}
