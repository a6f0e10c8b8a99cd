/*
 * Process-wide LRU cache of up to 40 PatchFileBean entries under caller-chosen string keys, where
 * getPatchFile returns null on a miss.
 */
package com.telmezo.android.renvolix.section.singnew.cache

import android.util.LruCache
import com.telmezo.android.renvolix.data.bean.PatchFileBean

class PatchFileCache private constructor() {

    private val cache = LruCache<String, PatchFileBean>(40)

    fun getPatchFile(key: String) = cache.get(key)

    fun putPatchFile(key: String, value: PatchFileBean) {
        cache.put(key, value)
    }

    companion object {
        /**
         * JvmName keeps this getter from clashing with getInstance().
         */
        @get:JvmName("instance")
        val instance: PatchFileCache by lazy { PatchFileCache() }

        fun getInstance(): PatchFileCache = instance

        fun getLazyInstance(): PatchFileCache = instance
    }

}
