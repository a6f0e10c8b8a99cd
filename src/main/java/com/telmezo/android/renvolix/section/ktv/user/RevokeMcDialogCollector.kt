/*
 * Reacts to the removeMCDialog flow: a true value opens a two-button revoke dialog, and the user's
 * answer is passed to revokeMC whichever button is chosen. Null or false values show nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector

internal class RevokeMcDialogCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        showRevokeMcDialog(value)
    }

    private fun showRevokeMcDialog(confirm: Boolean?) {
        if (confirm == true) {
            val activity = getActivity(fragment.context)
            // Without an activity from the fragment's context, the emission is dropped and
            // revokeMC is not called at all.
            if (activity != null) {
                RoomConfirmDialogWith2Buttons(activity,
                        fragment.getString(R.string.tx_revoke_mic_title),
                        fragment.getString(R.string.tx_revoke_mic_message),
                        fragment.getString(R.string.tx_revoke_mic_choice1),
                        fragment.getString(R.string.msg_cancel)) { confirmed, _ ->
                    if (confirmed) {
                        // The first button maps to revokeMC(true).
                        fragment.viewModel.revokeMC(true)
                    } else {
                        // Unlike the invite dialog, declining is also reported to the view model,
                        // as revokeMC(false), rather than being ignored.
                        fragment.viewModel.revokeMC(false)
                    }
                }.show()
            }
        }
    }

}
