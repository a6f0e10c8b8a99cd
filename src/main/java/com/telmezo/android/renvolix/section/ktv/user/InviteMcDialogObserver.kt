/*
 * Collects the view model's inviteMCDialog flow into an InviteMcDialogCollector; observe suspends
 * for as long as collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

private class InviteMcDialogObserver(private val fragment: KtvUserRoomDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.inviteMCDialog.collect(InviteMcDialogCollector(fragment))
    }

}
