/*
 * Collects the view model's resumeMicroBySelfOnSingingDialog flow into a
 * ResumeMicroDialogCollector, suspending for as long as the collection runs.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class ResumeMicroDialogObserver(
    private val fragment: KtvUserRoomDetailFragment,
){
    suspend fun observe() {
        fragment.viewModel.resumeMicroBySelfOnSingingDialog.collect(
            ResumeMicroDialogCollector(
                fragment
            )
        )
    }
}
