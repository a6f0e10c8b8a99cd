/*
 * VideoCache2 writes bitmaps as PNG files into an images folder under the app cache directory and
 * can delete that folder in the background. saveBitmap asks newImagePath for a fresh path, which
 * fixes and creates the folder on first use, then compresses the bitmap through the content
 * resolver and recycles it whatever the outcome. clearCache deletes the folder tree on an IO
 * coroutine through deleteTreeRecursive, using the folder recorded by an earlier save. The object
 * also holds two pixel sizes converted from dp and two adjustable millisecond values.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.utils.UIUtils
import java.io.File
import java.io.OutputStream

object VideoCache2 {

    /**
     * Converted with App.context when the object is first accessed, so 30dp and 59dp become device
     * pixels once and never change.
     */
    val smallSizePx: Int = UIUtils.dp2px(30f, App.context).toInt()

    val largeSizePx: Int = UIUtils.dp2px(59f, App.context).toInt()

    private var cacheDir: String = ""

    /**
     * 120 * 1000 gives 120000 ms; both values are var so other code can change them at run time.
     */
    var EXPIRE_TIME_MILLIS: Long = 120 * 1000L
    var CLEANUP_DELAY_MILLIS: Long = 20 * 1000L

    /**
     * Deletes depth first, removing children before the directory itself, because File.delete does
     * not remove a directory that still has entries; a null listFiles result skips straight to
     * deleting the file.
     */
    private fun deleteTreeRecursive(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                if (it.exists()) {
                    if (it.isDirectory) {
                        deleteTreeRecursive(it)
                    } else {
                        it.delete()
                    }
                }
            }
        }
        file.delete()
    }

    private fun newImagePath(context: Context, startTime: Long): String {
        // The folder is chosen on the first save, so clearCache() does nothing until an image has been
        // written.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = context.cacheDir.absolutePath + File.separator + "images"
        }

        File(cacheDir).let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }

        // The file name is the wall-clock time in milliseconds plus .png.
        return "$cacheDir${File.separator}${System.currentTimeMillis()}.png"
    }

    fun clearCache() {
        launchCoroutineByIO {
            if (!TextUtils.isEmpty(cacheDir)) {
                deleteTreeRecursive(File(cacheDir))
            }
        }
    }

    fun saveBitmap(context: Context, bitmap: Bitmap?, startTime: Long): String? {
        // A null bitmap returns null without creating the folder or touching the disk.
        bitmap ?: return null
        val filePath = newImagePath(context, startTime)
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }

        var anOut: OutputStream? = null
        try {
            anOut = context.contentResolver.openOutputStream(Uri.fromFile(File(filePath)))
            if (anOut != null) {
                // The quality argument 90 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, anOut)
                anOut.flush()
            }
        } catch (e: Exception) {
            // a failed write yields no path
            e.printStackTrace()
            return null
        } finally {
            if (anOut != null) {
                try {
                    anOut.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The bitmap is recycled on success and on failure, so callers must not draw or reuse
            // it after this call.
            bitmap.recycle()
        }
        return filePath
    }

}
