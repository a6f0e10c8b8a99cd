/*
 * Writes one HTTP download response to disk as an RxJava observable source, emitting the same
 * DownloadInfo after each chunk so subscribers can follow downloadedBytes. Tasks without a
 * password stream straight into the final path. Tasks with a password stream into the temp path;
 * once the size checks out, they are read through PasswordInputStream into the final path and the
 * temp file is removed. A failure during transfer, or a size mismatch, records an analytics event
 * with extras from writeErrorExtras and then deletes the written file.
 */
package com.telmezo.android.renvolix.section.sing.download

import android.util.Log
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.basic.utils.MD5Util
import crypto.PasswordInputStream
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SongFileDownloadSubscriber(private val downloadInfo: DownloadInfo?, private val result: Result<ResponseBody>, private val rangeRequest: Boolean) : ObservableOnSubscribe<DownloadInfo> {

    /**
     * Turns bytes into lowercase hex, two characters per byte. Masking with 0xFF maps byte -1 to
     * ff, and byte 10 gives a, which is padded to 0a. Returns null for null or empty input.
     */
    private fun toHexString(array: ByteArray?): String? {
        if (array == null || array.isEmpty()) {
            return null
        }
        return StringBuilder().apply {
            array.forEach {
                var hex = Integer.toHexString(0xFF and it.toInt())
                if (hex.length < 2) {
                    append(0)
                }
                append(hex)
            }
        }.toString()
    }


    /**
     * Removes each existing file and skips nulls. An exception on one file is printed, and the
     * remaining files are still tried.
     */
    private fun deleteFiles(vararg files: File?) {
        files.forEach { file ->
            try {
                if (file?.exists() == true) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the whole file into memory to add its MD5, its length and the message. For files over
     * 25 bytes, file_abstract is the hex of the first and last 25 bytes, 100 characters in all. It
     * throws if the file cannot be read, and the transfer error path catches that.
     */
    private fun writeErrorExtras(tempFile: File, errorExtras: HashMap<String, String>, errorMsg: String) {
        val array = tempFile.readBytes()
        val md5Str = MD5Util.md5(array)
        errorExtras["file_md5"] = md5Str
        errorExtras["file_length"] = tempFile.length().toString()
        errorExtras["error_msg"] = errorMsg
        if (array.size > 25) {
            val header = array.copyOfRange(fromIndex = 0, toIndex = 25)
            val tailer = array.copyOfRange(fromIndex = array.size - 25, toIndex = array.size)
            errorExtras["file_abstract"] = toHexString(header) + toHexString(tailer)
        }
    }

    override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {
        // Nothing is written or emitted when the subscriber is already disposed.
        if (emitter.isDisposed) return

        val downloadInfo = downloadInfo ?: let {
            emitter.onError(IOException("download info is null"))
            return
        }

        val response = result.response() ?: let {
            emitter.onError(IOException("response null error \n ${result.error()}"))
            return
        }
        val body = response.body() ?: let {
            emitter.onError(IOException("response body null error \n ${response.code()}"))
            return
        }

        // Error extras start from the task's own extras when present, so analytics events carry
        // the ids set when the task was created.
        val errorExtras = downloadInfo.extras ?: HashMap<String, String>()
        if (downloadInfo.retries > 0) {
            errorExtras["trytimes"] = downloadInfo.retries.toString()
        }
        // Encrypted downloads land in the temp file first; without a password, the bytes go
        // straight to the final path.
        var tempFile = File(downloadInfo.tempFilePath!!)
        if (downloadInfo.password == null) {
            tempFile = File(downloadInfo.finalFilePath!!)
        }
        var inStream: InputStream? = null
        var outStream: FileOutputStream? = null

        var contentLength: Long = 0
        try {
            contentLength = body.contentLength()
            inStream = body.byteStream()
            // OkHttp reports -1 when the length is unknown, and such a download later fails the
            // size check.
            downloadInfo.totalSize = contentLength

            outStream = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var len: Int

            // Reads up to 1024 bytes at a time until the stream ends or the subscriber disposes.
            // Each chunk adds to downloadedBytes and is emitted, so the count reflects the bytes
            // written so far.
            do {
                len = inStream.read(buffer, 0, 1024)
                if (len <= 0) break

                if (emitter.isDisposed) break

                outStream.write(buffer, 0, len)

                downloadInfo.downloadedBytes = downloadInfo.downloadedBytes + len

                emitter.onNext(downloadInfo)

            } while (true)

            outStream.flush()
            outStream.close()
            inStream.close()

        } catch (e: Throwable) {
            // Uses the cause when the message is null or empty.
            var errorMsg = (if (e.message.isNullOrEmpty()) e.cause else e.message).toString()
            try {
                writeErrorExtras(tempFile, errorExtras, errorMsg)
            } catch (e: Exception) {
                errorExtras["error"] = e.message.toString()
            }
            Log.d("download_time", "download error: ${downloadInfo.url} e:${e.message}")
            AnalyticsTracker.recordEvent("resource", "download_error", downloadInfo.url, errorExtras)
            emitter.onError(e)
            // The partial file is removed after the error is emitted.
            deleteFiles(tempFile, null)
            return
        } finally {
            // Runs on every path, so both streams reach StreamCloser even when the copy throws.
            StreamCloser.closeAll(inStream, outStream)
        }

        // Success needs a positive length that matches the bytes on disk. A disposal mid-copy
        // leaves fewer bytes and lands in the else branch.
        if (tempFile.length() == contentLength && contentLength > 0L) {
            val endTime = System.currentTimeMillis()
            val startTime = downloadInfo.startTime
            // encrypted downloads are decrypted into the final file and the temp file is removed
            if (downloadInfo.password != null) {
                val finalFile = File(downloadInfo.finalFilePath!!)
                // The temp file is read through PasswordInputStream with the password's
                // characters, and the result is copied 1024 bytes at a time into the final file.
                // use closes both streams even on error.
                PasswordInputStream(FileInputStream(tempFile), downloadInfo.password!!.toCharArray()).use { inputStream ->
                    FileOutputStream(finalFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        while (true) {
                            len = inputStream.read(buffer, 0, 1024)
                            if (len <= 0) break
                            outputStream.write(buffer, 0, len)
                        }
                        outputStream.flush()
                    }
                }
                deleteFiles(tempFile)
            }
            // Completion is skipped if the subscriber disposed after the copy.
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        } else {
            StreamCloser.closeAll(null)
            // Only a subscriber that is still live gets the size error and the analytics event
            // with content_length added. A disposed one is completed instead.
            if (!emitter.isDisposed) {
                Log.d("download_time", "download size error: ${downloadInfo.url} size:${tempFile.length()}")
                writeErrorExtras(tempFile, errorExtras, "")
                errorExtras["content_length"] = contentLength.toString()
                AnalyticsTracker.recordEvent("resource", "download_size_error", downloadInfo.url, errorExtras)
                emitter.onError(IOException("download file error"))
            } else {
                emitter.onComplete()
            }
            // The mismatched file is removed in both cases.
            deleteFiles(tempFile, null)
        }
    }
}
