/*
 * Asks for confirmation before kicking a user from the room. Each user id that the view model
 * emits opens a confirm dialog if the id is usable. Only the OK action logs a click event and then
 * calls the view model's kickOff with the view model's own kickOffListener; Cancel does nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

class KickOffDialogCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) { showKickConfirm(value) }

    private fun showKickConfirm(uid: String?) {
        // A null or whitespace-only id opens no dialog.
        if (uid.isNullOrBlank()) return
        // If no activity can be found from the fragment's context, the emission is dropped.
        val activity = ActivityUtils.getActivity(fragment.context) ?: return
        val content = fragment.getString(R.string.Game_KickConfirm)
        KaraConfirmDialog(activity, content,
            fragment.getString(R.string.Common_Ok),
            fragment.getString(R.string.Common_Cancel),
            {
                // The event is logged before kickOff is called.
                UmengLogger.logEvent("ktv_room", "fam_click_kickout")
                fragment.viewModel.kickOff(uid, fragment.viewModel.kickOffListener)
            },
            {}
        ).show()
    }
}
