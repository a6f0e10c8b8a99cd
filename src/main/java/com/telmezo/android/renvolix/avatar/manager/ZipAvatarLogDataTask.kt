/*
 * Zips whichever of Zalog.txt and Zalog1.txt exist into avatar_zalog.zip and passes the zip to the
 * callback on the main thread. It then records an analytics event. If neither log exists the
 * callback gets null, and if the zip cannot be created it is never called.
 */
package com.telmezo.android.renvolix.avatar.manager

import app.zip2.ZipUtils
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.runOnMainThread
import java.io.File

object ZipAvatarLogDataTask {

    internal fun zipAvatarLogData(callback: ((File?) -> Unit)?) {
        val rootPath = StoragePaths.getExternalFilesDir().absolutePath
        val zaLogList = mutableListOf<File>().apply {
            val file0 = File(rootPath, "Zalog.txt")
            val file1 = File(rootPath, "Zalog1.txt")

            if (file0.exists()) {
                add(file0)
            }
            if (file1.exists()) {
                add(file1)
            }
        }

        if (zaLogList.isNotEmpty()) {
            val zipFilePath = rootPath + File.separator + "avatar_zalog.zip"
            val zipFile = File(zipFilePath)
            // Deleting first lets createNewFile return true, because an existing file would make
            // it return false and skip the zip.
            if (zipFile.exists()) {
                zipFile.delete()
            }

            if (zipFile.createNewFile()) {
                ZipUtils.zipFiles(zaLogList, zipFile)
                // This is posted only after zipFiles returns, so the callback sees a finished
                // archive.
                runOnMainThread(object : Function0<Unit> {
                    override fun invoke() {
                        callback?.invoke(zipFile)
                    }
                })

                val zaFolder = File(AvatarPaths.getPackagesDir())
                // Counts the entries in the packages dir. It is null if listFiles fails and "1" if
                // that path is not a directory, and toString below turns null into "null".
                val countStr = if (zaFolder.isDirectory) {
                    zaFolder.listFiles()?.size?.toString()
                } else {
                    "1"
                }

                AnalyticsTracker.recordEvent(
                    event = "app_buginfo", label = "log_upload",
                    value = "Zalog.zip",
                    extra = mapOf("count" to countStr.toString())
                )
            }
        } else {
            runOnMainThread(object : Function0<Unit> {
                override fun invoke() {
                    callback?.invoke(null)
                }
            })
        }
    }

}
