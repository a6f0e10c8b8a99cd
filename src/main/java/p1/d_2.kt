package p1

import com.bumptech.glide.load.model.GlideUrl

/** Glide's cache key of a URL, under the short name that some files use. */
typealias d_2 = GlideUrl
