package f1

import cache.DiskFileCopier
import cache.FileCopier
import java.io.File

/**
 * Makes a file disk cache in a folder, at most [maxSize] bytes.
 */
object DiskFilterFileCopier {

    @JvmStatic
    fun create(directory: File, maxSize: Long): FilterFileCopier = object : FilterFileCopier, FileCopier by DiskFileCopier.create(directory, maxSize) {}
}
