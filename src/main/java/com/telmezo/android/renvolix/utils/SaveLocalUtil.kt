/*
 * Saves videos, images and bitmaps into the shared media library, and copies, moves and deletes
 * plain files. On Q and later, rows are inserted with a relative path; video and PNG rows are
 * marked pending until their bytes are written. Before Q, an absolute DATA path is used and the
 * file is handed to the media scanner or a scan broadcast. saveVideo and saveMediaToGallery copy
 * bytes from a local path through the content resolver, and resolvePath turns the inserted content
 * URI back into a file path for scanning. Errors are mostly logged and swallowed, and surface as
 * null, false or an early return.
 */
package com.telmezo.android.renvolix.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.ExecutionException

/**
 * Holds no fields; every member is a standalone function.
 */
object SaveLocalUtil {

    /**
     * Static for Java callers. The save runs in three phases: insert a MediaStore row, copy the
     * source bytes into it, then publish it by clearing IS_PENDING on Q and later or by starting a
     * media scan before Q. If any phase fails, a save_video error event is logged and the method
     * returns.
     */
    @JvmStatic
    fun saveVideo(path: String, saveName: String) {
        // One timestamp serves as the fallback file name and all date columns. MediaStore added and
        // modified dates are in seconds, so 1700000000123 ms becomes 1700000000.
        val currentTimeMillis = System.currentTimeMillis()
        var fileName: String = saveName
        // An empty name becomes for example 1700000000123.mp4. A non-empty name is used exactly as
        // given, with no extension added.
        if (saveName.isEmpty()) {
            fileName = currentTimeMillis.toString() + ".mp4"
        }
        // Absolute path under the public Movies directory. It is used as the DATA column before Q,
        // and as the copy target whenever the insert returns null.
        var filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .toString() + File.separator + fileName

        val resolver = App.get().contentResolver
        val values = ContentValues()
        var result: Uri? = null
        try {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis / 1000)
            values.put(MediaStore.Video.Media.DATE_ADDED, currentTimeMillis / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Video.Media.DATE_TAKEN, currentTimeMillis)
                // IS_PENDING 1 keeps the row hidden from other apps until the third phase sets it
                // back to 0.
                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                // The !! turns a null insert into an exception, which the catch below handles. On
                // Q, a failed insert therefore ends the save with an error event.
                result =
                    resolver.insert(
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        values
                    )!!
            } else {
                // Before Q the row points at an absolute file. The insert may return null here,
                // and the next phase then copies straight to filePath.
                values.put(MediaStore.Video.Media.DATA, filePath)
                result = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLog.logValueEvent("save_video", "error", ex.message.toString())
            return
        }
        // Second step: fill the new row with the source bytes. If opening either stream fails, the
        // row is removed on Q and later, and before Q the file is copied to the absolute path instead.
        try {
            // Null is reachable only before Q, because the Q branch throws rather than leave
            // result null.
            if (result == null) {
                copyFileOrThrow(path, filePath)
                AppLog.logLabelEvent("save_video", "success")
            } else {
                try {
                    // If either open returns null, use skips its block. Nothing is copied, no
                    // success event is logged, and the flow still goes on to publishing.
                    resolver.openInputStream(Uri.fromFile(File(path)))?.use { inputStream ->
                        resolver.openOutputStream(result)?.use { outputStream ->
                            inputStream.copyTo(outputStream)
                            AppLog.logLabelEvent("save_video", "success")
                        }
                    }
                } catch (e: Exception) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        resolver.delete(result, null, null)
                        // Rethrowing hands the failure to the outer catch, which logs it and
                        // returns before the publish phase.
                        throw e
                    }
                    copyFileOrThrow(path, filePath)
                    AppLog.logLabelEvent("save_video", "success")
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLog.logValueEvent("save_video", "error", ex.message.toString())
            return
        }
        try {
            // Modern Android
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (result != null) {
                    // Clearing values first makes the update change only the pending flag, which
                    // publishes the row.
                    values.clear()
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0)
                    resolver.update(result, values, null, null)
                }
            } else {
                // Without a row, the scan target is the copied file. Otherwise it is the DATA path
                // read back from the row, and a null lookup skips scanning.
                var resolvedFilePath = if (result == null) filePath else resolvePath(result)
                if (resolvedFilePath == null) {
                    return
                }
                // Anonymous client mirroring MediaScanClient with the application context.
                // Creating it runs its init, which connects and so starts the scan; the object
                // itself is not kept.
                object : MediaScannerConnection.MediaScannerConnectionClient {
                    /**
                     * lateinit because the value is built in init from this. The callbacks fire
                     * only after connect, when it is already assigned.
                     */
                    private lateinit var connection: MediaScannerConnection
                    override fun onMediaScannerConnected() {
                        try {
                            connection.scanFile(resolvedFilePath, null)
                        } catch (e: Exception) {
                            Logger2.logError(e)
                        }
                    }

                    override fun onScanCompleted(path: String, uri: Uri?) {
                        try {
                            connection.disconnect()
                        } catch (e: Exception) {
                            Logger2.logError(e)
                        }
                    }

                    init {
                        try {
                            connection = MediaScannerConnection(App.get(), this)
                            connection.connect()
                        } catch (e: Exception) {
                            Logger2.logError(e)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLog.logValueEvent("save_video", "error", ex.message.toString())
        }
    }

    /**
     * Copies byte for byte, replacing any existing destination and creating at most one missing
     * parent directory level. A missing source leaves the destination deleted and nothing written.
     * Every failure is logged, never thrown, so callers must verify the result themselves, as
     * copyFileOrThrow does.
     */
    fun copyFile(oldPath: String, newPath: String) {
        var inpStream: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            val oldFile = File(oldPath)
            val destFile = File(newPath)
            if (destFile.exists()) {
                destFile.delete()
            }
            val destParent = destFile.parentFile
            if (!destParent.exists()) {
                destParent.mkdir()
            }
            if (oldFile.exists()) {
                inpStream = FileInputStream(oldPath)
                fos = FileOutputStream(newPath)
                inpStream.copyTo(fos)
                inpStream.close()
                fos.close()
            }
        } catch (t: Exception) {
            DebugLog.logVerboseThrowable(t)
        } finally {
            // Covers the exception path, where the streams may still be open. On success they were
            // already closed above, and closing them again has no effect.
            try {
                inpStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Turns copyFile's silent failures into an IOException by checking that the destination exists
     * and matches the source length. A missing source also throws, because the destination was
     * deleted and never recreated.
     */
    private fun copyFileOrThrow(oldPath: String, newPath: String) {
        copyFile(oldPath, newPath)
        val destFile = File(newPath)
        if (!destFile.exists() || destFile.length() != File(oldPath).length()) {
            throw IOException("Copy to $newPath failed")
        }
    }

    /**
     * Maps a URI to a path by scheme. No scheme or file gives the path part, and http(s) gives the
     * whole string. content reads the DATA column of the first matching row. Any other scheme is
     * logged and gives null.
     */
    private fun resolvePath(contentURI: Uri?): String? {
        if (contentURI != null) {
            // Convert Uri to file path if it comes from media store
            return if (contentURI.scheme == null || contentURI.scheme == "" || contentURI.scheme == "file") {
                contentURI.path
            } else if (contentURI.scheme == "http" || contentURI.scheme == "https") {
                // A http(s) URI is returned as a whole
                contentURI.toString()
            } else if (contentURI.scheme == "content") {
                // Look up the file path of a content:// Uri in the media store
                val proj = arrayOf(MediaStore.Video.Media.DATA)
                var cursor: Cursor? = null
                try {
                    cursor = App.get().contentResolver.query(
                        contentURI, proj, null, null, null
                    )
                    // These IllegalArgumentExceptions are not SQLiteException, so they escape to
                    // the caller. Both saveVideo and saveMediaToGallery call this inside a try.
                    if (cursor == null || cursor.count == 0) {
                        throw IllegalArgumentException(
                            "Given Uri could not be found" +
                                    " in media store"
                        )
                    }
                    if (!cursor.moveToFirst()) {
                        throw IllegalArgumentException(
                            "Given Uri could not be found" +
                                    " in media store"
                        )
                    }
                    val column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                    cursor.getString(column_index)
                } catch (e: SQLiteException) {
                    Logger2.logError(
                        IllegalArgumentException(
                            ("Given Uri is not formatted in a way so that it can be found in media store.")
                        )
                    )
                    // A malformed query is logged and reported as null, so the caller skips
                    // scanning.
                    null
                } finally {
                    cursor?.close()
                }
            } else {
                Logger2.logError(IllegalArgumentException("Given Uri scheme is not supported"))
                null
            }
        } else {
            return null
        }
    }

    fun deleteRecordCache(files: List<String>?) {
        // A null or empty list launches nothing.
        if (files == null || files.isEmpty()) {
            return
        }
        // The loop runs inside launchCoroutineByIO. Empty strings and missing files are skipped,
        // and the result of delete is ignored.
        launchCoroutineByIO {
            val length = files.size
            for (i in 0 until length) {
                val s = files[i]
                if (s.isNotEmpty()) {
                    val file = File(s)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Blocks on Glide's download future, so a call on the main thread is refused by throwing, and
     * the catch turns that into null. Returns the path of Glide's cached copy. The Int.MIN_VALUE
     * sizes request the original size.
     */
    fun downloadImageFile(context: Context, url: String): String? {
        return try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw Exception("Worker Thread Invalid")
            }
            val target = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            // get waits until the download finishes. Interruption and load failure are logged and
            // return null like any other error.
            val cacheFile: File = target.get()
            cacheFile.path
        } catch (error: InterruptedException) {
            DebugLog.logVerboseThrowable(error)
            null
        } catch (error: ExecutionException) {
            DebugLog.logVerboseThrowable(error)
            null
        } catch (error: Exception) {
            DebugLog.logVerboseThrowable(error)
            null
        }
    }

    /**
     * Returns false for a null or empty argument, a missing source, or any thrown error.
     */
    fun moveFile(srcPath: String?, destPath: String?): Boolean {
        if (srcPath.isNullOrEmpty()) {
            return false
        }
        if (destPath.isNullOrEmpty()) {
            return false
        }
        try {
            val file: File = File(srcPath!!)
            if (!file.exists()) {
                return false
            }
            val dest = File(destPath!!)
            // FileUtils.moveFile refuses an existing destination, so any file already there is
            // deleted first.
            if (dest.exists()) {
                dest.delete()
            }
            FileUtils.moveFile(File(srcPath), File(destPath))
            return true
        } catch (throwable: Throwable) {
            Logger2.logError(throwable)
            return false
        }
    }

    /**
     * Save bitmap to png file
     */
    fun saveBitmapAsPng(context: Context, bitmap: Bitmap, title: String): Uri? {
        // Create a file name for the image
        val displayName = "$title.png"

        // Save the image to the media store
        val resolver = context.contentResolver
        // Uses RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY on Q and later, and a DATA path before Q.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        } else {
            values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + File.separator + displayName)
        }
        // A null insert skips all writing and the method returns null.
        val uri = resolver.insert(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            var outputStream: OutputStream? = null
            try {
                outputStream = resolver.openOutputStream(uri)
                if (outputStream != null) {
                    // Quality 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                }
                // On Q the same values are reused for the update, so every earlier column is written
                // again along with IS_PENDING 0. A null stream still publishes the empty row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                }
                return uri
            } catch (e: IOException) {
                e.printStackTrace()
                resolver.delete(uri, null, null)
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Save to renvolix folder
     */
    fun saveJpegToFolder(context: Context, image: Bitmap): Boolean {
        // Writes into a renvolix directory at the storage root, created with a single mkdir.
        val file1 = Environment.getExternalStorageDirectory().absolutePath.toString() + File.separator + "renvolix"
        val dir = File(file1)
        if (!dir.exists()) dir.mkdir()
        // Timestamp name, for example 1700000000123.jpg.
        val dirphoto = System.currentTimeMillis().toString() + ".jpg"
        val file = File(dir, dirphoto)
        try {
            val out = FileOutputStream(file)
            // Quality 60. The compress result is what gets returned, so false means encoding
            // failed even though the file was created.
            val result = image.compress(Bitmap.CompressFormat.JPEG, 60, out)
            out.flush()
            out.close()
            val uri = Uri.fromFile(file)
            //发送广播更新相册
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return result
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Inserts an image row and copies the bytes at path into it, then before Q scans the resolved
     * file with MediaScanClient. There is no pending flag here, and a copy failure is logged as a
     * save_picture error while the scan step still runs for any inserted row.
     */
    fun saveMediaToGallery(path: String, context: Context, isGif: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        val displayName = currentTimeMillis.toString() + "." + (if (isGif) "gif" else "jpg")
        val resolver = App.get().contentResolver
        val values = ContentValues()
        var result: Uri? = null
        try {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            values.put(
                MediaStore.Images.Media.MIME_TYPE,
                if (isGif) "image/gif" else "image/JPEG"
            )
            values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeMillis / 1000)
            values.put(MediaStore.Video.Media.DATE_ADDED, currentTimeMillis / 1000)
            // Modern Android
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the file goes under DCIM/Pictures. Before Q it goes under the
                // public Pictures directory.
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pictures"
                )
            } else {
                val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + displayName
                values.put(MediaStore.Images.Media.DATA, filePath)
            }
            // Both branches insert into EXTERNAL_CONTENT_URI. A null result skips the copy without
            // logging.
            result =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (result != null) {
                resolver.openInputStream(Uri.fromFile(File(path)))?.use { inputStream ->
                    resolver.openOutputStream(result)?.use { outputStream ->
                        inputStream.copyTo(outputStream)
                        AppLog.logLabelEvent("save_picture", "success")
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLog.logValueEvent("save_picture", "error", ex.message.toString())
        }
        try {
            // Old Android
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && result != null) {
                val resolvedFilePath = resolvePath(result)
                if (resolvedFilePath != null) {
                    // Constructing the client starts the scan; the instance is not kept.
                    MediaScanClient(context, resolvedFilePath)
                }
            }
        } catch (ex: Exception) {
            Logger2.logError(ex)
        }
    }
}
