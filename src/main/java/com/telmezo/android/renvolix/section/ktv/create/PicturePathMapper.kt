package com.telmezo.android.renvolix.section.ktv.create

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.FileUtils2
import java.io.File

/**
 * The path of a picked picture as it is uploaded: a .webp file is saved again as a JPEG under its
 * own name (as the profile cover upload does); any other file, or one that can't be read or saved,
 * goes up unchanged.
 */
object PicturePathMapper : (String) -> String {
    override fun invoke(path: String): String {
        if (!path.endsWith(".webp")) {
            return path
        }
        val name = path.split(File.separator).lastOrNull()?.replace(".webp", "") ?: return path
        val bitmap = FileUtils2.readBitmap(path) ?: return path
        return FileUtils2.saveBitmapAsJpeg(App.appContext(), name, bitmap)?.takeIf { it.isNotEmpty() } ?: path
    }
}
