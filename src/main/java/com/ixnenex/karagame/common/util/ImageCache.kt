package com.ixnenex.karagame.common.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixnenex.karagame.business.EnvironmentHelper

/** Avatars fetched ahead (a round's players) so that the game's tips can draw them at once, cut round. */
object ImageCache {
    private val cache = LruCache<String, Bitmap>(32)

    /** Fetches the image once; later calls for a cached url do nothing. */
    fun preload(url: String) {
        if (cache.get(url) != null) return
        Glide.with(EnvironmentHelper.getContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                BitmapHelper.toRoundBitmap(resource)?.let { cache.put(url, it) }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** The cached round bitmap, or null when it hasn't arrived. */
    fun getBitmap(url: String): Bitmap? = cache.get(url)

    fun get(url: String): Bitmap? = getBitmap(url)
}
