/*
 * Sends the share-flow lounge invitation for the uids, role and reason, then shows a confirmation
 * toast.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal fun LoungeDetailActivity.ShareInviteReasonHandler(uids: List<String>, role: Int, invitingReason: String) {
    // A missing detail response or room id is sent as an empty room id.
    viewModel.inviteToLounge(
        detailResponse?.roomInfo?.roomId ?: "",
        loungeId,
        invitingReason,
        uids,
        role,
        ShareInviteToastAction
    )
}
