/*
 * Starts or reattaches the download of one avatar package. When the manager already holds a
 * running task for privId, that task only gets the current listener. Otherwise a new zip download
 * is built, registered with the manager under privId and enqueued on the shared DownloadManager.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.avatar.bean.PackageResource
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.section.webview.DownloadUnzipper
import java.io.File
import kotlin.jvm.internal.Ref

internal class StartDownloadAction(
    private val manager: AvatarResourceManager,
    private val privId: String,
    private val listener: Ref.ObjectRef<ProgressDownloadListener>,
    private val resource: PackageResource,
    private val packageLocalFile: File,
    private val packageLocalPath: String
) : () -> Unit {
  override fun invoke() {
    // A task already running for this privId only gets the new callback
    val task = manager.getDownloadTask(privId)
    if (task?.isDownloading == true) {
      task.callback = listener.element
    } else {
      val downloadUrl = resource.res?.androidUrl ?: ""
      val targetDir = packageLocalFile.parent
      // The zip is saved beside packageLocalFile as "<privId>.zip", and DownloadUnzipper receives
      // packageLocalPath; up to 5 retries are made with range requests.
      val builder = DownloadTask.Builder()
          .withUrl(downloadUrl)
          .withDownloadDir(targetDir)
          .withFileName("$privId.zip")
          .addInterceptor(DownloadUnzipper(packageLocalPath))
          .withRangeRequest(true)
          .withRetryCount(5)
          .withWeight(90)
          .withCallback(listener.element)
      val downloadManager = DownloadManager.getInstance()
      val downloadTask = builder.build()
      // The task is registered before it is enqueued, so removeDownloadTask in the callback finds
      // the entry.
      manager.addDownloadTask(privId, downloadTask)
      downloadManager.enqueueTask(downloadTask)
    }
  }

}
