/*
 * Downloads a task's URL into a ".tmp" file beside the target, then moves it to
 * downloadDir/fileName, resuming from the tmp file's current length when the task allows range
 * requests. intercept works out the resume offset and builds the call. downloadFile runs the call,
 * restarts from zero when the server does not answer 206, streams bytes while reporting weighted
 * progress, checks the final size and moves the file. The chain is never continued: a true
 * DownloadResponse is returned after the move, and failures surface as exceptions.
 */
package app.download.interceptor

import com.telmezo.android.renvolix.common.log.logStep
import com.telmezo.android.renvolix.common.log.logTask
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInterceptor
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.network.download.exceptions.ResponseException
import logging.Logger2
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class DownloadFileInterceptor : DownloadInterceptor {

    /**
     * Closes each non-null argument in turn, printing any IOException and carrying on, so one
     * failed close does not stop the rest.
     */
    private fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    @Throws(Exception::class)
    private fun downloadFile(call: Call<ResponseBody>, info: DownloadTask, tmpFileFullPath: String, totalReadSize: Long) {
        // Kept as a local var because a non-206 answer forces the offset back to zero.
        var totalReadSize = totalReadSize
        val response = call.execute()
        val tmpFile = File(tmpFileFullPath)
        // Only a 206 shows the server honoured the Range header. Any other code means the body is
        // the whole file, so stale tmp bytes are dropped and writing restarts at offset 0.
        if (response.code() != 206) {//206是采用range下载出现的响应码
            if (tmpFile.exists()) {
                tmpFile.delete()
                logTask(Logger2.tag("downloader_task"), tmpFile.name + " error tmp, remove tmp ,start new full download")
            }
            totalReadSize = 0
        }
        val responseBody = response.body() ?: throw ResponseException("responseBody is null")
        // Expected final size is the bytes still to come plus those already on disk, e.g.
        // contentLength 4000 after 1000 saved gives 5000.
        val responseSize = responseBody.contentLength() + totalReadSize
        val oldLocalFileFullPath = info.downloadDir + File.separator + info.fileName
        val oldLocalFile = File(oldLocalFileFullPath)
        if (!tmpFile.exists()) {
            val pFolder = tmpFile.parentFile
            if (pFolder != null && !pFolder.exists()) {
                pFolder.mkdirs()
            }
            tmpFile.createNewFile()
            logTask(Logger2.tag("downloader_task"), tmpFile.name + " not exists, create it")
        }
        var stream: InputStream? = null
        var downloadFile: RandomAccessFile? = null
        try {
            stream = responseBody.byteStream()
            // Mode "rwd" writes each change synchronously to storage, so after an interruption the
            // tmp file keeps what was written and can be resumed.
            downloadFile = RandomAccessFile(tmpFile, "rwd")
            if (totalReadSize > 0) {
                //这里才是断点下载的根本，前面都是为这里做铺垫
                downloadFile.seek(totalReadSize)
            }
            var lastProgress = 0
            val buffer = ByteArray(2048)
            info.position = 0
            var len = 0
            // The loop also ends when the task is cancelled. The size check below then throws, and
            // the partial tmp file stays for a later resume.
            while (!info.cancelled && (stream.read(buffer)).also { len = it } != -1) {//如果任务强行取消，则停止下载。
                downloadFile.write(buffer, 0, len)
                totalReadSize += len.toLong()
                // The integer percentage is scaled by weight, e.g. 2500 of 5000 bytes gives 50,
                // and with weight 40 position becomes 20; the callback fires only when the
                // percentage is above 0 and has changed.
                val curProgress = (100.0 * totalReadSize / responseSize).toInt()
                if (curProgress > 0 && curProgress != lastProgress) {
                    lastProgress = curProgress
                    info.position = (curProgress * (info.weight.toFloat() / 100)).toInt()
                    info.callback?.onProgress(totalReadSize, responseSize, info.position)
                }
            }
            if (totalReadSize != responseSize) {
                throw ResponseException("file size error,please retry download,isCancel:" + info.cancelled)
            }
            try {
                // The file is moved to its final name only after the size matches, and the tmp
                // file is removed afterwards.
                com.telmezo.basic.utils.FileUtils.move(tmpFile.absolutePath, oldLocalFile.absolutePath)
                tmpFile.delete()
                logTask(Logger2.tag("downloader_task"), oldLocalFile.name + " rename success,size:" + oldLocalFile.length() + " ")
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }

        } catch (e: FileNotFoundException) {
            // A FileNotFoundException, such as one from opening the RandomAccessFile, is rethrown
            // as a ResponseException.
            throw ResponseException("FileNotFoundException")
        } finally {
            closeQuietly(stream, downloadFile, responseBody, stream)
        }
    }

    override fun intercept(task: DownloadTask, chain: DownloadInterceptor.Chain): DownloadResponse {
        // 下载文件；把响应流内容读取到本地文件中
        logStep(Logger2.tag("downloader_task"), "DownloadFileInterceptor")

        var tmpFile = ""
        if (task.fileName.isNotEmpty()) {
            val fileName = task.fileName + ".tmp"
            // local tmp file
            val localFile = task.downloadDir + File.separator + fileName
            tmpFile = localFile
        }

        var totalReadSize = 0L
        var curFile = File(tmpFile)
        // The length of an existing tmp file is the resume offset.
        if (curFile.exists()) {
            totalReadSize = curFile.length()
        }
        if (totalReadSize != 0L) {
            logTask(Logger2.tag("downloader_task"), "is range download, already $totalReadSize")
        }
        // Without rangeRequest the offset is zeroed, so no Range header is sent and downloadFile
        // rewrites from the start.
        if (!task.rangeRequest) {
            totalReadSize = 0L
        }
        val fullUrl = StringBuilder(task.url)
        // An open-ended range to the end of the file, e.g. "bytes=1000-" when 1000 bytes are
        // already on disk.
        if (totalReadSize > 0) {//需要Range
            val call = HttpManager.downLoadApi.download2("bytes=$totalReadSize-", fullUrl.toString())
            downloadFile(call, task, tmpFile, totalReadSize)
        } else {
            val call = HttpManager.downLoadApi.download2(null, fullUrl.toString())
            downloadFile(call, task, tmpFile, totalReadSize)
        }

        return DownloadResponse(task, true)
    }

    companion object
}
