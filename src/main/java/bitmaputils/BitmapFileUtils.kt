package bitmaputils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Bitmaps written to files. */
object BitmapFileUtils {

    /** Makes the directory (and its parents) when missing; true when it exists afterwards. */
    fun createDirectory(path: String): Boolean {
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /** Writes bitmap as a PNG to filePath, replacing any file there; throws on a write failure. */
    fun saveBitmapAsPng(bitmap: Bitmap, filePath: String) {
        FileOutputStream(File(filePath)).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
    }
}
