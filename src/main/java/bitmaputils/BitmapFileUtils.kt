package bitmaputils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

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
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("PNG encoding failed: $filePath")
            out.flush()
        }
    }
}
