/*
 * Process-wide lyric cache holding two independent LruCaches of 40 Lyric entries each, one keyed
 * by song and mix type, one by URL. Putting a 41st entry drops the least recently used one. Every
 * companion accessor returns the same lazily created instance.
 */
package com.telmezo.android.renvolix.section.singnew.cache

import android.util.LruCache
import com.telmezo.basic.view.lyric.Lyric

class LyricCache private constructor() {

    private val songCache = LruCache<String /*songId#aimType*/, Lyric>(40)

    private val urlCache = LruCache<String /*url*/, Lyric>(40)

    /**
     * For example, songId 123 with aimMixType 2 gives "123#2", so each mix type of a song is
     * cached separately.
     */
    private fun makeKey(songId: Long, aimMixType: Int) = "$songId#$aimMixType"

    /**
     * Returns null on a miss.
     */
    fun getLyricBySong(songId: Long, aimMixType: Int) = songCache.get(makeKey(songId, aimMixType))

    fun getLyricByUrl(url: String) = urlCache.get(url)

    fun putLyricBySong(songId: Long, aimMixType: Int, value: Lyric) {
        songCache.put(makeKey(songId, aimMixType), value)
    }

    fun putLyricByUrl(url: String, value: Lyric) {
        urlCache.put(url, value)
    }

    companion object {
        /**
         * Renames the JVM getter so it doesn't clash with getInstance().
         */
        @get:JvmName("instance")
        val instance: LyricCache by lazy { LyricCache() }

        fun getInstance(): LyricCache = instance

        fun getLazyInstance(): LyricCache = instance

        /** The same shared instance, for the callers that read it as a property. */
        val lazyInstance: LyricCache
            /**
             * Renamed so the JVM getter doesn't clash with the getLazyInstance() function.
             */
            @JvmName("lazyInstanceValue") get() = instance

        fun get(): LyricCache = instance
    }

}
