package filecache

import java.io.File

/**
 * The writer side of the file disk cache (f1.FilterFileCopier): a filter that fills the cache file of a key.
 */
interface FileCopier {

    interface FileCopyFilter {
        /** Fills [dest]; true when it holds the file afterwards. */
        fun ensureCopied(dest: File): Boolean
    }
}
