/*
 * Suspends collecting the view model's limit-operation stack UI flow, handing every emitted value
 * to NavButtonStateCollector.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class LimitOperationStackCollector(
    private val activity: LiveRoomCoverCustomTagActivity
) {
    suspend fun collectLimitOperationStack() {
        activity.viewModel.limitOperationStackUIFlow.collect(NavButtonStateCollector(activity))
    }
}
