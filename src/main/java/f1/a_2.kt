package f1

import cache.FileCopier
import com.bumptech.glide.load.Key
import java.io.File

/**
 * The file disk cache under the short names that some files use: b(key) gives the cached file,
 * a(key, filter) fills it.
 */
interface a_2 : FileCopier {

    fun b(key: Key): File? = get(key)

    fun a(key: Key, filter: filecache.FileCopier.FileCopyFilter) = put(key) { filter.ensureCopied(it) }
}
