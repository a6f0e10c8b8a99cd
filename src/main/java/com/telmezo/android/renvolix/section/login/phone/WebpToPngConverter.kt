/*
 * Maps a path before upload. Any value that is not a String containing ".webp" passes through
 * unchanged; otherwise the image is decoded and saved again as JPEG under the same base name, and
 * the original path is returned when decoding or saving fails.
 */
package com.telmezo.android.renvolix.section.login.phone

import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.FileUtils2
import java.io.File

internal object WebpToPngConverter : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? {
        if (any !is String || !any.contains(".webp")) {
            return any
        }
        val name = any.split(File.separator)
        if (name.isEmpty()) return any
        // Example: "/sdcard/pic.webp" gives the filename "pic".
        val filename = name.last().replace(".webp", "")
        val bitmap = FileUtils2.readBitmap(any)
        return bitmap?.let {
            val savedFile = FileUtils2.saveBitmapAsJpeg(App.getApp(), filename, it)
            if (!TextUtils.isEmpty(savedFile)) savedFile
            else any
        } ?: any
    }
}
