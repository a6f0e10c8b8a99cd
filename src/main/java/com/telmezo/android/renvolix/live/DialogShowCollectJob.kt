package com.telmezo.android.renvolix.live

import kotlinx.coroutines.flow.distinctUntilChanged

class DialogShowCollectJob(private val activity: LiveActivity) {
    suspend fun run() {
        // Suspends while isDialogShowData, passed through distinctUntilChanged, keeps emitting to the
        // transparent-dialog collector.
        activity.viewModel.isDialogShowData.distinctUntilChanged().collect(
            LiveActivityTransparentDialogCollector(
                activity
            )
        )
    }
}
