/*
 * Opens a lounge feedback dialog for the current room each time the view model emits a pair,
 * passing the pair's first value and its nullable second value through.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import kotlinx.coroutines.flow.FlowCollector

class FeedbackDialogCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<Pair<String, String?>> {
    override suspend fun emit(value: Pair<String, String?>) { showFeedbackDialog(value) }

    private fun showFeedbackDialog(pair: Pair<String, String?>) {
        // Drops the emission when the fragment has no activity.
        val activity = fragment.activity ?: return
        FeedbackDialog(activity, 97,
            fragment.viewModel.roomNid,
            pair.first, "lounge",
            null, null, pair.second
        ).show()
    }
}
