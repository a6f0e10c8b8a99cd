/*
 * Download-error callback: logs the failure under the bean's bundle name and resumes the waiting
 * coroutine with false.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.FaceUnityDurationBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DownloadErrorCallback(
        private val model: LiveViewModel,
        private val bean: FaceUnityDurationBean,
        private val continuation: CancellableContinuation<Boolean?>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.liveLog.logStickerDownloadStatus("error", bean.bundleName!!)
        // The guard keeps the continuation, which the success callback also shares, from being
        // resumed twice.
        if (!continuation.isCompleted) {
            continuation.resume(false)
        }
    }
}
