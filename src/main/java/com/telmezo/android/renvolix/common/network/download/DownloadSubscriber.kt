/*
 * Writes an HTTP response body for a DownloadInfo to disk as an RxJava ObservableOnSubscribe,
 * emitting the same DownloadInfo object as progress advances. subscribe first validates the info
 * and the response. It then either resumes (status 206, appending at the saved downloadedBytes) or
 * starts over (deleting the temp file), and it finishes at once when the final file already has
 * the expected length. Bytes go into the temp file, which is moved to the final path only when the
 * received length equals the expected total. Disposing the emitter stops the copy loop early.
 */
package com.telmezo.android.renvolix.common.network.download

import android.annotation.SuppressLint
import android.text.TextUtils
import com.telmezo.android.renvolix.common.log.DebugLog
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody
import org.apache.commons.io.FileUtils
import retrofit2.adapter.rxjava2.Result
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class DownloadSubscriber(private val mDownloadInfo: DownloadInfo?,
                         private val mResult: Result<ResponseBody>,
                         private val mIsRangeRequest: Boolean) :
        ObservableOnSubscribe<DownloadInfo> {

    /**
     * Closes each non-null argument, printing and swallowing IOException so that one failing close
     * does not stop the others.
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

    //下载包括三种情况： 0 - info，info 不存在   ；1- 全新下载， 2 -断点续传
    @Throws(IOException::class)
    @SuppressLint("BinaryOperationInTimber")
    override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {

        if (mDownloadInfo == null) {
            emitter.onError(IOException("download info is null"))
            return
        }

        if (!DownloadInfo.isValid(mDownloadInfo) || TextUtils.isEmpty(mDownloadInfo.finalFilePath)) {
            emitter.onError(IOException("download info is error"))
            return
        }

        val response = mResult.response()
        if (response == null) {
            emitter.onError(IOException("response null error \n " + mResult.error()))
            return
        }

        var currentLength: Long = 0
        //当响应码等于206时，说明支持断点续传，则直接使用原来的长度，否则就是全新下载
        val tempFile = File(mDownloadInfo.tempFilePath)
        // Any code other than 206 means the body is the whole file, so stale temp content is
        // dropped and writing starts at offset 0; with 206 the body is only the remainder, which
        // continues from the saved downloadedBytes.
        if (response.code() != 206) {
            if (tempFile.exists()) {
                tempFile.delete()
                DebugLog.logWarn(tempFile.name + " error tmp, remove tmp ,start new full download")
            }
        } else {
            currentLength = mDownloadInfo.downloadedBytes
        }

        val responseBody = response.body()

        if (responseBody == null) {
            emitter.onError(IOException("response body null error"))
            return
        }

        val serverLength = responseBody.contentLength()
        // Expected final size is the bytes already saved plus this body's length; for example,
        // 4000 saved plus a 6000-byte body gives 10000.
        val totalLength = currentLength + serverLength

        val finalFile = File(mDownloadInfo.finalFilePath)
        //不存在，继续下载；存在则比较大小，相等则返回下载成功，不相等删除历史文件重新下载。
        if (finalFile.exists()) {
            val fileLen = finalFile.length()

            // A final file of exactly the expected length counts as done: one onNext with full
            // counts, then onComplete, and the body is closed unread.
            if (totalLength == fileLen) {
                mDownloadInfo.downloadedBytes = totalLength
                mDownloadInfo.totalSize = totalLength
                emitter.onNext(mDownloadInfo)
                emitter.onComplete()
                DebugLog.logWarn(finalFile.absoluteFile.toString() + " already exists, return it")
                closeQuietly(responseBody)
                return
            } else {
                // A final file of the wrong size is deleted and the download goes ahead as normal.
                finalFile.delete()

                DebugLog.logWarn(finalFile.absoluteFile.toString() + " already exists, but len = " + fileLen + " expect " + totalLength + " delete it")

            }
        }

        // The temp file and its parent directories must exist before RandomAccessFile opens it.
        if (!tempFile.exists()) {
            val dir = tempFile.parentFile
            if (null != dir && !dir.exists()) {
                dir.mkdirs()
            }
            tempFile.createNewFile()
            DebugLog.logWarn(tempFile.name + " not exists, create it")
        }
        val name = tempFile.name
        val url = mDownloadInfo.url
        val tempFileAbsolutePath = tempFile.absoluteFile
        val code = response.code()
        DebugLog.logWarn(
                "$name start download url=$url" +
                        " \n temp path=$tempFileAbsolutePath" +
                        " \ncurrentLength=$currentLength" +
                        " ; totalLength=$totalLength " +
                        "; serverLength = $serverLength " +
                        ", mIsRangeRequest= $mIsRangeRequest code:$code ")


        //下载
        var `is`: InputStream? = null
        val buf = ByteArray(2048)
        var len = 0
        var randomAccessFile: RandomAccessFile? = null
        var calcPercent = 0
        val isRangeRequest = mIsRangeRequest


        try {
            `is` = responseBody.byteStream()
            // Mode "rwd" writes content changes through to the storage device on each write.
            randomAccessFile = RandomAccessFile(tempFile, "rwd")

            //将文件的记录指针转到currentLength位置
            if (currentLength > 0) {
                randomAccessFile.seek(currentLength)
            }

            // Disposal is checked before every read, so a cancelled subscription stops within one
            // 2048-byte chunk and the partial temp file stays for a later resume.
            while (!emitter.isDisposed) {
                len = `is`!!.read(buf)
                if (len == -1) break
                randomAccessFile.write(buf, 0, len)
                currentLength += len.toLong()

                // Progress is emitted only when the whole percent changes; for example, 5000 of
                // 10000 bytes gives 50, and later chunks that are still at 50 emit nothing, while
                // 0 percent never emits. downloadedBytes is updated only here, so after an early
                // stop it holds the last emitted step, not every byte written.
                val percent = (currentLength * 100.00 / totalLength).toInt()
                if (percent > 0 && percent != calcPercent) {
                    calcPercent = percent

                    mDownloadInfo.downloadedBytes = currentLength
                    mDownloadInfo.totalSize = totalLength
                    emitter.onNext(mDownloadInfo)
                }

            } //end of while


            val name1 = tempFile.name
            val downloadedSize = mDownloadInfo.downloadedBytes
            val totalSize = mDownloadInfo.totalSize
            val isCancel = emitter.isDisposed
            DebugLog.logWarn(
                    "$name1 finish download downloadedSize=$downloadedSize " +
                            "; totalSize=$totalSize ; mIsRangeRequest" +
                            "= $isRangeRequest iscancel:$isCancel")

            // A short transfer ends in an error unless cancelled, and the temp file is left in place.
            if (currentLength != totalLength) {
                // Once disposed, the subscriber takes no more events, so the error is sent only
                // while the subscription is still live.
                if (!emitter.isDisposed) {
                    emitter.onError(IOException("file size error,please retry download"))
                }
                return
            }

            try {
                // Commons IO moveFile fails if the destination exists; a wrong-size final file was
                // already deleted above.
                FileUtils.moveFile(tempFile, finalFile)
                DebugLog.logWarn(finalFile.name + " rename success,size:" + finalFile.length() + " ")
                emitter.onComplete()
            } catch (exception: IOException) {
                exception.printStackTrace()
                emitter.onError(exception)
            }
        } finally {
            // Runs on every exit, including the early returns inside the try, so the stream, file
            // and body are always closed.
            closeQuietly(`is`, randomAccessFile, responseBody, `is`)
        }
    }

}
