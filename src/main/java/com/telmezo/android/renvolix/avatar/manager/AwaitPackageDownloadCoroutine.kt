/*
 * Suspends until the package for one privId is either reported present or has failed, turning the
 * callback-based getPackageResouce into a coroutine step. Both outcomes complete the deferred and
 * append the id to the shared completed queue, which callers can compare against the ids they
 * requested.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import kotlinx.coroutines.CompletableDeferred
import logging.Logger2
import java.util.concurrent.ConcurrentLinkedQueue

internal suspend fun AvatarResourceManager.awaitPackageDownload(
    privId: String,
    completed: ConcurrentLinkedQueue<String>,
    resIds: List<String>,
    uid: String
) {
  // A CompletableDeferred completes only once, so a later call to complete from a repeated
  // callback is ignored.
  val completion = CompletableDeferred<String>()
  getPackageResouce(privId, object : AvatarDownloadAdapter() {
    override fun onExists(prv_id: String, alreadyExists: Boolean) {
      DebugLog.log(Logger2.tag("avatar_tag"), "download privId:$privId finished...")
      completion.complete(prv_id)
      completed.add(prv_id)
    }

    override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {
      DebugLog.log(Logger2.tag("avatar_tag"), "download privId:$privId failed...")
      completion.complete(prv_id)
      completed.add(prv_id)
      // The failure event lists every requested id, joined by commas, next to the one that failed.
      AnalyticsTracker.logDevEventExtra(
          "avatar_dev",
          "download_resource",
          hashMapOf(
              "privIds" to resIds.joinToString(","),
              "failed" to prv_id,
              "target_uid" to uid
          )
      )
    }

  })
  completion.await()
}
