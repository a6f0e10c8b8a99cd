/*
 * Handles the callbacks for one id's download and records the outcome in shared state. Success
 * goes to results and failure to failResults, and either one completes the deferred that
 * privIdDownloadCoroutine awaits.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref.IntRef

class PrivIdDownloadListener(
    val privId: String, val completion: CompletableDeferred<String>,
    val results: ConcurrentLinkedQueue<String>,
    val failResults: ConcurrentLinkedQueue<String>, val completeProgress: IntRef,
    val totalProgress: IntRef, val scope: CoroutineScope, val progressCallback: (Int) -> Unit
) : AvatarDownloadListener {
    override fun onExists(prv_id: String, alreadyExists: Boolean) {
        Timber.tag("avatar_tag").log("download privId:$privId finished...")
        results.add(prv_id)
        // A deferred completes only once, so whichever of onExists or onFailure arrives first
        // decides what the waiting call resumes with.
        completion.complete(prv_id)
    }

    override fun onProgress(prv_id: String, progress: Int) {
        // Each call adds one unit whatever the progress value is; with a total of 200, the 50th
        // call gives 5000 / 200 = 25.
        val percent = (++completeProgress.element * 100) / totalProgress.element
        scope.launchInScope {
            progressReportCoroutine(progressCallback,  percent)
        }
    }

    override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {
        completion.complete(prv_id)
        failResults.add(prv_id)
    }
}
