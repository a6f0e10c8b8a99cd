/*
 * Suspend job that invites one user into a room's lounge: it calls the repository's
 * inviteLoungeMembers with role 1 and hands the response to unwrapHttpResponse together with
 * InviteSuccessCallbackInvoker and InviteErrorHandler.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope

internal class InviteToLoungeJob(
    private val inviteUid: String,
    private val viewModel: KtvUserDetailViewModel,
    private val roomId: String,
    private val loungeId: Long,
    private val success: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository takes a list of uids, so the single invitee is wrapped in a one-element
        // list.
        val inviteUids = listOf(inviteUid)
        // the third parameter keeps its default value
        val response = viewModel.repository.inviteLoungeMembers(roomId, loungeId, uids = inviteUids, role = 1)
        response.unwrapHttpResponse(InviteSuccessCallbackInvoker(success), InviteErrorHandler)
    }
}
