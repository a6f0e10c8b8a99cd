package com.telmezo.android.renvolix.common.gift

import filecache.FileCopier.FileCopyFilter
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils

class GiftFileCopyFilter internal constructor(private val source: File) : FileCopyFilter {
    // Copies the source into place when the target is missing; false if that is not possible
    override fun ensureCopied(dest: File): Boolean {
        return when {
            // An existing target counts as copied and is never overwritten, even if source
            // differs.
            dest.exists() -> true
            source.exists() -> {
                try {
                    FileUtils.copyFile(source, dest)
                    true
                } catch (e: IOException) {
                    // Copy failures are printed and turn into false instead of propagating.
                    e.printStackTrace()
                    FileUtils.deleteQuietly(dest)
                    false
                }
            }
            else -> false
        }
    }
}
