/*
 * Downloads several avatar packages concurrently, one job per id, and reports a single outcome on
 * the main thread. All jobs share one progress counter and a total of 100 units per id, which the
 * listeners use to compute the overall percent.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.utils.asyncIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref.IntRef

suspend fun AvatarResourceManager.packageDownloadAllCoroutine(privIds: List<String>, progressCallback: (Int) -> Unit, callback: (success: Boolean, privIds: String) -> Unit, startTip: String) {
    val failResults = ConcurrentLinkedQueue<String>()
    val results = ConcurrentLinkedQueue<String>()

    val completeProgress = IntRef()
    // With 3 ids the total is 300, so each progress event adds a third of a percent before integer
    // division.
    val totalProgress =  IntRef().apply { element = privIds.size * 100}
    //开始downloadTask
    privIds.map { privId ->
        asyncIO { privIdDownloadCoroutine(this@packageDownloadAllCoroutine, privId, results, failResults, completeProgress, totalProgress, progressCallback) }
    }.awaitAll()
    Timber.tag("avatar_tag").log("2 all result $results")
    withContext(Dispatchers.Main) {
        // Runs only after every job has finished; success needs every id in results and none in
        // failResults, and startTip is handed back as the second argument.
        callback( privIds.size == results.size && failResults.isEmpty(), startTip)
    }
}
