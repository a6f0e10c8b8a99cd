/*
 * Download callback for one avatar package that sends progress, failure and completion back to the
 * manager and to an optional listener. Both terminal paths first remove the task for privId from
 * the manager, and listener calls go through runOnMainThread. On success, the unzipped male and
 * female files are renamed to privId-prefixed names, the version file is written at the path held
 * by the shared Ref, and the paths are marked as existing.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.SimpleDownloadCallback
import com.telmezo.android.renvolix.utils.runOnMainThread
import java.io.File
import kotlin.jvm.internal.Ref

class ProgressDownloadListener(
  private val manager: AvatarResourceManager,
  private val privId: String,
  private val dir: String,
  private val path: Ref.ObjectRef<String>,
  private val listener: AvatarDownloadListener?
) : SimpleDownloadCallback() {

  /**
   * Last percentage sent to the listener; repeated values such as 42 then 42 are sent only once.
   */
  var progress = 0

  override fun onProgress(bytesRead: Long, contentLength: Long, progress: Int) {
    runOnMainThread {
      if (this.progress != progress) {
        this.progress = progress
        listener?.onProgress(privId, this.progress)
      }
    }
  }

  override fun onTaskError(task: DownloadTask, e: Exception) {
    manager.removeDownloadTask(privId)

    AnalyticsTracker.logDevEventExtra(
      "avatar_dev",
      "download_resource_failed",
      hashMapOf(
        "privId" to privId,
        "reason" to e.message.toString()
      )
    )

    runOnMainThread {
      listener?.onFailure(
          privId,
          Exception("download error,details:" + e.message),
          task
      )
    }
  }

  override fun onResponse(response: DownloadResponse) {
    manager.removeDownloadTask(privId)

    //包里面默认文件名是male与female，这里加上privId加以区分
    val femalePackage = File(dir, "female")
    if (femalePackage.exists()) {
      val deferredFemalePackagePath = File(dir, "${privId}_female")
      // Clears any older copy under the target name so the rename has a free destination.
      deferredFemalePackagePath.delete()
      femalePackage.renameTo(deferredFemalePackagePath)
      manager.markFileExists(deferredFemalePackagePath.absolutePath)
    }
    val malePackage = File(dir, "male")
    if (malePackage.exists()) {
      val deferredMalePath = File(dir, "${privId}_male")
      deferredMalePath.delete()
      malePackage.renameTo(deferredMalePath)
      manager.markFileExists(deferredMalePath.absolutePath)
    }

    // The Ref is read only at completion, so a path set into it after construction is still used.
    manager.writeVersionFile(path.element)
    manager.markFileExists(path.element)
    manager.markFileExists(dir)
    runOnMainThread {
      listener?.onExists(privId, false)
    }
  }
}
