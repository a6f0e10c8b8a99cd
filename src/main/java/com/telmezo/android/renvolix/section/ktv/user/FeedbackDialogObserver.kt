/*
 * Collects the view model's feedback dialog flow into a FeedbackDialogCollector, suspending while
 * the collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

class FeedbackDialogObserver(private val fragment: KtvUserRoomDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.feedbackDialog
            .collect(FeedbackDialogCollector(fragment))
    }
}
