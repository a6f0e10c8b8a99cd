package com.telmezo.android.renvolix.utils

import java.io.File

/** Sizes of media files on disk. */
object MediaFileUtils {

    /** The file's length in bytes; 0 for a null or empty path or a missing file. */
    fun getSize(path: String?): Long {
        if (path.isNullOrEmpty()) return 0L
        val file = File(path)
        return if (file.isFile) file.length() else 0L
    }
}
