/*
 * Swaps a local .webp path for the path of a JPEG copy before the cover upload. Input that is not
 * a string or not webp, an unreadable bitmap, or an empty saved path all return the input
 * unchanged.
 */
package com.telmezo.android.renvolix.section.save.share.task

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.StorageUtils
import java.io.File

// silently adjust path for upload
internal object WebpToLocalPathMapper: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (p1 !is String || !p1.endsWith(".webp")) {
            return p1
        }

        val uri = p1
        val parts = uri.split(File.separator)
        if (parts.isEmpty()) return p1

        // For .../covers/a.webp the copy is saved under the name a.
        val name = parts[parts.size - 1].replace(".webp", "")
        val bitmap = StorageUtils.readBitmap(uri)
        bitmap ?: return p1

        val path = StorageUtils.saveBitmapAsJpeg(App.context, name, bitmap)
        if (!path.isNullOrEmpty()) return path

        return p1
    }
}
