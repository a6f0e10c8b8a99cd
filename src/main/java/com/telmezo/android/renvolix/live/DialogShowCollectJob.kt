package com.telmezo.android.renvolix.live

import kotlinx.coroutines.flow.l

class DialogShowCollectJob(private val activity: LiveActivity) {
    suspend fun run() {
        // Suspends while isDialogShowData, passed through l, keeps emitting to the
        // transparent-dialog collector.
        l(activity.viewModel.isDialogShowData).collect(
            LiveActivityTransparentDialogCollector(
                activity
            )
        )
    }
}
