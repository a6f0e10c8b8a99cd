/*
 * Collects managerDialog into a ManagerDialogCollector, suspending while collection lasts.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class ManagerDialogFlowJob(private val fragment: KtvUserRoomDetailFragment) {

    suspend fun collectManagerDialog() {
        fragment.viewModel.managerDialog.collect(ManagerDialogCollector(fragment))
    }
}
