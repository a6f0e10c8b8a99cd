/*
 * Runs after the rest of the download chain, then passes the downloaded file through
 * PasswordInputStream with the given password and puts the result back at the task's path.
 * Failures are printed and recorded as a download_error event rather than thrown. The chain's
 * response is returned unchanged either way.
 */
package com.telmezo.android.renvolix.section.sing.download

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.download.DownloadInterceptor
import com.telmezo.android.renvolix.common.network.download.DownloadResponse
import com.telmezo.android.renvolix.common.network.download.DownloadTask

import crypto.PasswordInputStream

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Decrypts the downloaded file in place: writes the plain data to a ".temp" file, then replaces the original.
class DecryptingInterceptor(private val password: String) : DownloadInterceptor {

    override fun intercept(task: DownloadTask, chain: DownloadInterceptor.Chain): DownloadResponse {
        // Proceeds first so the file is fully on disk before it is read.
        val response = chain.proceed(task)
        var fos: FileOutputStream? = null
        var fis: FileInputStream? = null
        var inputStream: PasswordInputStream? = null
        try {
            val tempFile = File("${task.filePath}.temp")
            val sourceFile = File(task.filePath)
            fis = FileInputStream(sourceFile)
            inputStream = PasswordInputStream(fis, password.toCharArray())

            fos = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var len: Int
            // Copies 1 KB at a time until read returns zero or less, which includes -1 at end of
            // stream.
            while (inputStream.read(buffer, 0, buffer.size)
                            .also { len = it } > 0) {
                fos.write(buffer, 0, len)
            }
            fos.flush()
            // Streams are closed before the delete and rename so that no handle stays open on
            // either file.
            fos.close()
            inputStream.close()
            // The original is removed first so that the temp file can take its name.
            deleteFiles(sourceFile)

            tempFile.renameTo(File(task.filePath))
        } catch (e: Exception) {
            e.printStackTrace()
            val eventMap: MutableMap<String, String> = HashMap<String, String>()
            eventMap["desc"] = e.toString()
            // The event is keyed by the task URL and carries the exception text under desc.
            AppLog.recordEvent("resource", "download_error", task.url, eventMap)
        } finally {
            closeQuietly(inputStream, fis, fos)
        }
        return response
    }

    /**
     * Closes each non-null argument; an exception from one is printed and the rest are still
     * closed.
     */
    private fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun deleteFiles(vararg files: File?) {
        for (file in files) {
            try {
                file?.let{
                    if(it.exists()) {
                        file.delete()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
