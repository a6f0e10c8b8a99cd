/*
 * Routes a mic invite from fromUid to one of two view-model dialogs.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

fun dealWithMicInvite(inviteType: Int, viewModel: LiveRoomViewModel, fromUid: String) {
    // Type 1 uses the nullable callback, which does nothing if unset.
    if (inviteType == 1) {
        viewModel.showSingInvitingDialogCallback?.invoke(fromUid)
    } else {
        viewModel.showSingInviteSingingDialog.postValue(fromUid)
    }
}
