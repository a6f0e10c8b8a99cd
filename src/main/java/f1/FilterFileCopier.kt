package f1

import cache.FileCopier
import com.bumptech.glide.load.Key

/**
 * The file disk cache that takes a filter: get(key) gives the cached file, put(key, filter) fills
 * it.
 */
interface FilterFileCopier : FileCopier {

    fun put(key: Key, filter: filecache.FileCopier.FileCopyFilter) = put(key) { filter.ensureCopied(it) }
}
