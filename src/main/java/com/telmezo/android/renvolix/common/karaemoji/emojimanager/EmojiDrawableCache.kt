package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import android.graphics.drawable.Drawable
import android.util.LruCache

/**
 * The poke-emoji drawables already decoded, by key (id, path and text size); the least recently
 * used ones go once more than the set maximum are held.
 */
object EmojiDrawableCache {

    private var cache = LruCache<String, Drawable>(100)

    /**
     * Starts an empty cache that holds up to size drawables.
     */
    fun setMaxSize(size: Int) {
        cache = LruCache(size)
    }

    fun get(key: String): Drawable? = cache.get(key)

    fun put(key: String, drawable: Drawable) {
        cache.put(key, drawable)
    }
}
