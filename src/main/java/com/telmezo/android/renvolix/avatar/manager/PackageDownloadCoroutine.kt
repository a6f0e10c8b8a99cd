/*
 * Downloads the given avatar packages concurrently for a target uid, wrapping the work in start
 * and finish analytics events. It then reports on the main thread whether every id reached the
 * shared thread-safe results queue.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.log
import com.telmezo.android.renvolix.utils.asyncIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.ConcurrentLinkedQueue

suspend fun AvatarResourceManager.packageDownloadCoroutine(privIds: List<String>?, uid: String?, callback: (success: Boolean, privIds: String) -> Unit) {
    // A null privIds or uid is logged as the text "null" because toString is called on a nullable
    // value.
    AnalyticsTracker.logEvent("avatar_dev", "start_download_resource", hashMapOf("privIds" to privIds?.joinToString(",").toString(), "target_uid" to uid.toString()))
    val results = ConcurrentLinkedQueue<String>()
    //开始downloadTask
    privIds?.map { prv_id ->
        asyncIO { awaitPackageDownload(prv_id, results, privIds, uid.toString()) }
    }?.awaitAll()

    Timber.tag("avatar_tag").log("getPackageResouces all result $results")
    AnalyticsTracker.logEvent("avatar_dev", "finish_download_resource", hashMapOf("privIds" to privIds?.joinToString(",").toString(), "target_uid" to uid.toString()))
    withContext(Dispatchers.Main) {
        // If privIds is null, null compared with an Int is false, so the callback gets false and
        // "null".
        callback(privIds?.size == results.size, privIds?.joinToString(",").toString())
    }
}

/** AvatarManager.PackageDownloadCoroutine under the top-level name its importers use. */
typealias PackageDownloadCoroutine = AvatarManager.PackageDownloadCoroutine
