/*
 * Runs one HTTP download for a DownloadInfo, resuming from a partial temp file when a byte range
 * applies, and reports to its listener. execute sets the state, validates the input and builds an
 * optional Range header, then hands the Retrofit call to downloadToFile. downloadToFile runs the
 * call synchronously, streams the body into the temp file while sending progress, checks the size,
 * and moves the temp file to the final path. Each outcome is reported to the listener, which may
 * be null.
 */
package app.download

import android.text.TextUtils
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadExecutor
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.basic.utils.FileUtils
import logging.Logger2
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class HttpDownloader  : DownloadExecutor {

    override fun execute(download: DownloadInfo) {
        // The folder is created before validation, so a rejected DownloadInfo is left in PREPARING
        // and only gets onError.
        download.state = DownloadState.PREPARING
        FileUtils.checkAndCreateFolder(download.downloadDir)

        val listener = download.listener
        if (!DownloadInfo.isValid(download) || TextUtils.isEmpty(download.finalFilePath)) {
            listener?.onError(IllegalArgumentException("download info is error"))
            return
        }
        //开始下载
        download.state = DownloadState.DOWNLOADING
        download.startTime = System.currentTimeMillis()
        // Resume point: when the info counts as already downloaded, the temp file's current length
        // is the byte count to continue from, otherwise the download starts at zero.
        download.downloadedBytes = if (download.isDownloaded) File(download.tempFilePath).length() else 0L

        if (download.downloadedBytes != 0L) {
            DebugLog.logWarn("is range download, already " + download.downloadedBytes)
        }

        // A Range header is sent only for range requests with bytes already on disk; for example,
        // 1000 bytes gives "bytes=1000-".
        val rangeHead = if (download.isRangeRequest) download.downloadedBytes else 0L
        val stringBuilder = StringBuilder()
        stringBuilder.append(download.url);
        if (rangeHead > 0) {
            val r = "bytes=$rangeHead-"

            downloadToFile(HttpManager.downLoadApi.download2(r, stringBuilder.toString()), download)

        } else {
            // range header left at its default value
            downloadToFile(HttpManager.downLoadApi.download2(null, stringBuilder.toString()), download)
        }
    }

    /**
     * Runs the call on the current thread. Every failure, including the network call itself, ends
     * in listener.onError rather than a thrown exception.
     */
    private fun downloadToFile(call: Call<ResponseBody>, downloadInfo: DownloadInfo) {
        try {
            var response = call.execute()
            val tempFile = File(downloadInfo.tempFilePath)
            var downloadedSize: Long = 0 //正在下载文件大小
            // A 206 answer means the server honoured the range, so counting starts at the resumed
            // bytes. Any other code is a full body, so a stale temp file is deleted to avoid
            // mixing old and new data.
            if (response.code() == 206) {
                downloadedSize = downloadInfo.downloadedBytes
            } else { //普通下载
                if (tempFile.exists()) {
                    tempFile.delete()
                    DebugLog.logWarn(tempFile.getName() + " error tmp, remove tmp " + ",start new full download")
                }
            }
            val body = response.body()
            if (body == null) {
                downloadInfo.listener?.onError(IllegalArgumentException("response body null error"))
                return
            }
            // Expected size is the resumed bytes plus the remaining body length; for example, 1000
            // already on disk plus 4000 in the body gives 5000.
            val totalBytes = downloadedSize + body.contentLength()
            val finalFile = File(downloadInfo.finalFilePath)
            //finalFile已经存在
            if (finalFile.exists()) {
                val len: Long = finalFile.length()
                // A final file of exactly the expected length is reported as finished without
                // reading the body, which is closed here.
                if (totalBytes == len) {
                    val listener = downloadInfo.listener
                    if (listener != null) {
                        downloadInfo.downloadedBytes = totalBytes
                        downloadInfo.totalSize = totalBytes
                        listener.onFinish(downloadInfo)
                    }
                    DebugLog.logWarn(finalFile.absoluteFile.toString() + " already exists, return it")
                    closeQuietly(body)
                    return
                }
                finalFile.delete()
                DebugLog.logWarn(finalFile.absoluteFile.toString() + " already exists, but len = " + len + " expect " + totalBytes + " delete it")
            }

            //tmp not exist, create it
            if (!tempFile.exists()) {
                val parent = tempFile.parentFile
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }
                tempFile.createNewFile()

                DebugLog.logWarn(tempFile.getName() + " not exists, create it, " + downloadInfo.url)
            }
            var downloadedInputStream: InputStream? = null
            var tmpRandomAccessFile: RandomAccessFile? = null
            try {
                downloadedInputStream = body.byteStream()
                // "rwd" mode writes file content through to storage on each write.
                tmpRandomAccessFile = RandomAccessFile(tempFile, "rwd")
                val buffer = ByteArray(1 * 1024 * 2)
                if (downloadedSize > 0) {
                    // Seeking to the resume offset appends the new bytes after the existing
                    // partial data.
                    tmpRandomAccessFile.seek(downloadedSize)
                }
                var readLen: Int
                var lastProgress = 0
                var thisProgress: Int
                // The cancel flag is checked before each 2 KB read, so cancelling stops at the
                // next chunk.
                while (!cancelled) {
                    readLen = downloadedInputStream.read(buffer)
                    if (readLen == -1) {
                        break
                    }
                    tmpRandomAccessFile.write(buffer, 0, readLen)
                    downloadedSize += readLen
                    // Integer percent; for example, 2500 of 5000 bytes gives 50. onStart is called
                    // only when the percent changes and is above zero, so it serves as the
                    // progress callback.
                    thisProgress = (downloadedSize * 100.0 / totalBytes).toInt()
                    if (thisProgress > 0 && thisProgress != lastProgress) {
                        lastProgress = thisProgress
                        val listener = downloadInfo.listener
                        if (listener != null) {
                            downloadInfo.downloadedBytes = downloadedSize
                            downloadInfo.totalSize = totalBytes
                            listener.onStart(downloadInfo)
                        }
                    }
                }
                Logger2.tag("new_downloader").log("finish download downloadedSize=" + downloadInfo.downloadedBytes + " ; totalSize=" + downloadInfo.totalSize + " ; mIsRangeRequest= " + downloadInfo.isRangeRequest + " iscancel:" + cancelled)

                //下载大小验证
                if (downloadedSize != totalBytes) {
                    downloadInfo.listener?.onError(Exception("file size error,please retry download"))
                    return
                }

                try {
                    // Only a temp file of the full expected size gets moved to the final path, and
                    // the listener's onFinish follows only a successful move.
                    FileUtils.move(tempFile.absolutePath, finalFile.absolutePath)
                    Logger2.tag("new_downloader").log(finalFile.getName() + " rename success,size:" + finalFile.length() + " ")
                    downloadInfo.listener?.onFinish(downloadInfo)
                } catch (e: IOException) {
                    e.printStackTrace()
                    downloadInfo.listener?.onError(e)
                }
            } catch (e: FileNotFoundException) {
                // Raised when the temp file cannot be opened, and reported with a generic message.
                downloadInfo.listener?.onError(Exception("FileNotFoundException"))
            } catch (e: Exception) {
                e.printStackTrace()
                downloadInfo.listener?.onError(e)
            } finally {
                closeQuietly(downloadedInputStream, tmpRandomAccessFile, body, downloadedInputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            downloadInfo.listener?.onError(e)
        }
    }


    companion object

    /**
     * Shared by every download this instance runs; the read loop exits once it is true.
     */
    private var cancelled = false
    /**
     * Null entries are skipped, and an IOException from one close is printed so the remaining
     * closeables still get closed.
     */
    private fun closeQuietly(vararg closeables: Closeable?) {
            for (closeable in closeables) {
                if (closeable != null) {
                    try {
                        closeable.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
}
