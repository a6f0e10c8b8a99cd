// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGACache: the files of animations that
// SVGAParser downloaded, kept under the app's cache directory by a key made from their URL.
package com.opensource.svgaplayer

import java.io.File
import java.security.MessageDigest

object SVGACache {
    internal var dir: File? = null

    fun buildCacheKey(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

    fun isCached(cacheKey: String): Boolean = cacheFile(cacheKey)?.exists() == true

    internal fun cacheFile(cacheKey: String): File? = dir?.let { File(it, "$cacheKey.svga") }
}
