/*
 * Shows a confirmation dialog each time the end-singing flow emits true, and reports the user's
 * choice back to the view model. Emissions of false or null are skipped.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class EndSingDialogCollector(
    private val fragment: KtvUserRoomDetailFragment,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != true) {
            return
        }
        // No dialog appears when the fragment's context yields no activity.
        val activity = ActivityUtils.getActivity(fragment.context) ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.ktv_settle_including_dialog_message)
            .setPositiveButton(R.string.ktv_end_singing_dialog_ok) { dialog, _ ->
                fragment.viewModel.endSingBySelfOnSinging(true)
                dialog.dismiss()
                // Only the confirm button also dismisses the fragment's own dialog. Cancelling
                // leaves it open.
                fragment.dismissDialog()
            }
            .setNegativeButton(R.string.ktv_end_singing_dialog_cancel) { dialog, _ ->
                fragment.viewModel.endSingBySelfOnSinging(false)
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
