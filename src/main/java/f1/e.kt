package f1

import cache.DiskFileCopier
import cache.FileCopier
import java.io.File

/**
 * Makes a file disk cache in a folder, at most [maxSize] bytes.
 */
object e {

    @JvmStatic
    fun d(directory: File, maxSize: Long): a_2 = object : a_2, FileCopier by DiskFileCopier.create(directory, maxSize) {}
}
