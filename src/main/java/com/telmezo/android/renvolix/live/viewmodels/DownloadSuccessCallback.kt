/*
 * Download-success callback: logs success under the bean's bundle name and resumes the waiting
 * coroutine with true.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DownloadSuccessCallback(
        private val model: LiveViewModel,
        private val bean: FaceUnityDurationBean,
        private val continuation: CancellableContinuation<Boolean?>
) : () -> Unit {
    override fun invoke() {
        model.liveLog.logStickerDownloadStatus("success", bean.bundleName!!)
        // Resumes only if neither the error callback nor cancellation has already completed the
        // continuation.
        if (!continuation.isCompleted) {
            continuation.resume(true)
        }
    }
}
