/*
 * Reacts to upload events whose visitSource is 1. It waits half a second, then calls
 * exitSing(true) for action 0 or startSave with doAfterSaveSuccess set for action 1.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.upload.UploadManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UploadFlowCollector(
    private val activity: SingPreviewActivity
) : FlowCollector<UploadManager.UploadCPEvent> {
    private suspend fun handleUploadState(event: UploadManager.UploadCPEvent) {
        if (event.visitSource != 1) {
            return
        }
        delay(500L)
        // Any other action is ignored.
        when (event.action) {
            0 -> {
                activity.exitSing(true)
            }
            1 -> {
                activity.startSave(true, doAfterSaveSuccess = true)
            }
        }
    }

    override suspend fun emit(value: UploadManager.UploadCPEvent) {
        handleUploadState(value)
    }
}
