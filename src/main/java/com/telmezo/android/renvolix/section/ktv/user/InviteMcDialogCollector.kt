/*
 * Reacts to the inviteMCDialog flow: a true value opens a two-button confirm dialog naming the
 * room user, and confirming it calls inviteMC on the view model. Null and false values show
 * nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector

internal class InviteMcDialogCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        showInviteMcDialog(value)
    }

    private fun showInviteMcDialog(confirm: Boolean?) {
        if (confirm == true) {
            val activity = getActivity(fragment.context)
            // When getActivity yields no activity for the fragment's context, the emission is
            // dropped and no dialog appears.
            if (activity != null) {
                // The title is formatted with the room user's screenName; if roomUser or user is
                // null, null is handed to String.format as the argument.
                RoomConfirmDialogWith2Buttons(activity,
                        String.format(fragment.getString(R.string.KTV_RoomLevel_InviteMC_Confirm), fragment.viewModel.roomUser?.user?.screenName),
                        fragment.getString(R.string.tx_give_mic_message),
                        fragment.getString(R.string.ok_cap),
                        fragment.getString(2131887214)) { confirmed, _ ->
                    if (confirmed) {
                        // Declining the dialog sends nothing to the view model, so no invitation
                        // goes out.
                        fragment.viewModel.inviteMC()
                    }
                }.show()
            }
        }
    }

}
