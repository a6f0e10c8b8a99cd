/*
 * Suspends collecting the view model's back-operation stack flow, handing every emitted value to
 * CustomTagOperationCollector.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class BackOperationStackCollector(
    private val activity: LiveRoomCoverCustomTagActivity
) {
    suspend fun collectBackOperationStack() {
        activity.viewModel.backOperationStackActionFlow.collect(CustomTagOperationCollector(activity))
    }
}
