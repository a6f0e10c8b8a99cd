/*
 * Every failure falls back to the input path: a missing bitmap, or an empty or null saved path.
 * The caller therefore always receives a non-null string.
 */
package com.telmezo.android.renvolix.section.sing

import android.graphics.Bitmap
import android.text.TextUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.FileUtils2
import java.io.File

// Replaces a .webp path with the path of a saved copy; any other value passes through unchanged.
internal object WebpCoverConverter : io.reactivex.functions.Function<String, String> {

    override fun apply(it: String): String {
        if (it !is String || !it.endsWith(".webp")) {
            return it
        }
        val filePathSep = it.split(File.separator)
        if (filePathSep.isEmpty()) {
            return it
        }
        // The base name is the last separator segment with every ".webp" removed. For example,
        // "/sdcard/pic/cover.webp" gives "cover", and "x.webp.webp" gives "x".
        val name = filePathSep[filePathSep.size - 1].replace(".webp", "")
        val bitmap = FileUtils2.readBitmap(it) ?: return it
        val jpegPath = FileUtils2.saveBitmapAsJpeg(App.getContext(), name, bitmap)
        return if (!TextUtils.isEmpty(jpegPath)) jpegPath!! else it
    }
}
