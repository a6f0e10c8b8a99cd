/*
 * Converts a path to a webp image into a JPEG copy and returns the new path. A non-string input, a
 * path without .webp, an unreadable bitmap or a failed save all return the input unchanged.
 */
package com.telmezo.android.renvolix.section.webview

import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.StorageUtils
import java.io.File

object WebpFileConverter : (Any?) -> Any? {
    override fun invoke(path: Any?): Any? {
        if (path !is String) return path
        if (!path.contains(".webp")) return path
        // The last path segment is the file name. For example, /a/b/pic.webp gives pic.webp, and
        // the line below turns that into pic.
        val fileName = path.split(File.separator).let {
            if (it.isNullOrEmpty()) {
                return path
            } else {
                it[it.size - 1]
            }
        }
        val realFileName = fileName.replace(".webp", "")
        val bitmap = StorageUtils.readBitmap(path)
        bitmap ?: return path
        val jpegPath = StorageUtils.saveBitmapAsJpeg(App.getContext(), realFileName, bitmap)
        // TextUtils.isEmpty covers both null and empty, so a failed save falls back to the
        // original path.
        return if (!TextUtils.isEmpty(jpegPath)) {
            jpegPath
        } else {
            path
        }
    }
}
