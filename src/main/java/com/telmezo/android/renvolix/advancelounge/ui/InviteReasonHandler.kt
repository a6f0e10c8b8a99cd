/*
 * Sends a lounge invitation for the given uids and role with the entered reason, then shows a
 * confirmation toast.
 */
package com.telmezo.android.renvolix.advancelounge.ui

internal fun LoungeDetailActivity.InviteReasonHandler(uids: List<String>, role: Int, invitingReason: String) {
    // When the detail response or its room id is null, an empty room id is sent.
    viewModel.inviteToLounge(
        detailResponse?.roomInfo?.roomId ?: "",
        loungeId,
        invitingReason,
        uids,
        role,
        InviteToastAction
    )
}
