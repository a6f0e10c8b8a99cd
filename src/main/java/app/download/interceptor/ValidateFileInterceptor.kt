/*
 * Guards the download chain. It rejects tasks lacking a url or fileName and makes sure downloadDir
 * exists. When downloadDir/fileName is already present it ends the chain early with a true
 * DownloadResponse; otherwise it hands the task on through chain.proceed.
 */
package app.download.interceptor

import android.text.TextUtils
import com.telmezo.android.renvolix.common.log.logStep
import com.telmezo.android.renvolix.common.network.download.DownloadInterceptor
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.exceptions.ParameterException
import com.telmezo.basic.utils.FileUtils
import logging.Logger2
import java.io.File

class ValidateFileInterceptor : DownloadInterceptor {

    private fun isValidTask(info: DownloadTask): Boolean {
        return (!TextUtils.isEmpty(info.url) &&
                !TextUtils.isEmpty(info.fileName))
    }

    @Throws(ParameterException::class)
    override fun intercept(task: DownloadTask, chain: DownloadInterceptor.Chain): DownloadResponse {
        logStep(Logger2.tag("downloader_task"), "ValidateFileInterceptor")
        if (!isValidTask(task)) {
            throw ParameterException("path is not valid")
        }
        if (!FileUtils.hasFile(task.downloadDir)) {
            FileUtils.checkAndCreateFolder(task.downloadDir)
        }

        val localFile = task.downloadDir + File.separator + task.fileName
        // An existing final file short-circuits the chain, so the remaining interceptors are not
        // run.
        if (FileUtils.hasFile(localFile)) {
            return DownloadResponse(task, true)
        }
        return chain.proceed(task)
    }
}
