/*
 * Shows a tip dialog for every pair of string resource IDs emitted by a flow. Each ID is resolved
 * through the fragment, and the first text is passed to KaraTipDialog before the second.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.utils.getActivity
import kotlinx.coroutines.flow.FlowCollector

internal class TipDialogCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        showTipDialog(value)
    }

    private fun showTipDialog(dialog: Pair<Int, Int>) {
        val activity = getActivity(fragment.context)
        // No value is filtered out here, so each emission opens a new dialog whenever an activity
        // is found.
        if (activity != null) {
            // Both ints must be valid string resource IDs, because getString throws
            // Resources.NotFoundException for an unknown ID.
            KaraTipDialog(activity, fragment.getString(dialog.first), fragment.getString(dialog.second)).show()
        }
    }

}
