/*
 * Download interceptor that lets the rest of the chain fetch the file first, then extracts the zip
 * at task.filePath into unzipPath, reports progress through the task callback and deletes the zip.
 * An extraction failure is passed to onTaskError, and the chain's response is returned in both
 * cases.
 */
package com.telmezo.android.renvolix.section.webview

import app.zip2.ZipUtils
import com.telmezo.android.renvolix.common.network.download.DownloadInterceptor
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.basic.utils.FileUtils
import java.io.File
import java.io.FileInputStream

class DownloadUnzipper(private val unzipPath: String) : DownloadInterceptor {

    override fun intercept(task: DownloadTask, chain: DownloadInterceptor.Chain): DownloadResponse {

        val response = chain.proceed(task)

        // create folder if not exist
        val parent = File(unzipPath).parentFile
        if (parent != null && !parent.exists()) {
            parent.mkdirs()
        }

        try {
            val file = File(task.filePath)
            val totalLength = file.length()
            ZipUtils.unzipWithProgress(FileInputStream(task.filePath), unzipPath, { percent ->
                task.position = task.weight + (percent * (100f - task.weight) / 100f).toInt()
                task.callback?.onProgress(totalLength, totalLength, task.position)
            }) {
            }
            // delete zip file after unzip end
            FileUtils.deleteFile(task.filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            task.callback?.onTaskError(task, Exception("unzip failed,details:" + e.message))
        }
        return response
    }
}
