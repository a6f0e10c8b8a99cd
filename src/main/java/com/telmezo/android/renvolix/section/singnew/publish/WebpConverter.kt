/*
 * Rx map step that swaps a WebP image path for the path of a JPEG copy before upload; anything not
 * a String ending in .webp, or that fails to decode or save, passes through unchanged.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.FileUtils2
import java.io.File

// TODO WEBP 适配?
internal object WebpConverter : io.reactivex.functions.Function<Any, Any> {
    override fun apply(path: Any): Any {
        if (path !is String) return path
        if (!path.endsWith(".webp")) return path

        val sep = File.separator
        val split = path.split(sep)
        if (split.isEmpty()) {
            return path
        }

        val index = split.size - 1
        // For example /a/pic.webp is saved under the name pic.
        val fileName = split[index].replace(".webp", "")

        val saveName = fileName

        val bitmap = FileUtils2.readBitmap(path) ?: return path
        val savePath = FileUtils2.saveBitmapAsJpeg(App.instance(), saveName, bitmap)
        return if (!TextUtils.isEmpty(savePath)) savePath!! else path
    }

}
