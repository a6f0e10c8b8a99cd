/*
 * Cycles an AvatarView through the images in imageUrls, one at a time. loadImages launches a
 * coroutine that picks the next entry on the IO dispatcher. It decodes that entry or keeps its
 * url, stores it in a two-slot buffer, then switches to the main dispatcher to show it through
 * updateAvatarDrawable. When there is more than one image, each switch starts the next load, so
 * loading and showing form a loop; a switch that comes too early is reposted on the view for the
 * remaining time. cancel stops the loop by removing the pending post and cancelling the scope.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.engine.GlideException
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import image.ImageManager
import java.util.Arrays
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Helper that loads and cycles the images shown by an [AvatarView].
 *
 * Note:
 * Static images are decoded into bitmaps sized to the view.
 * Animated images (.gif) are passed on as their url with no decoding.
 */
class AvatarViewHelper(val context: Context, val avatarView: AvatarView, val imageUrls: List<ImageInfo>) {
    /**
     * Time of the last switch in milliseconds; starting at 0 makes the first interval large enough
     * to show the first image at once.
     */
    private var lastSwitchTime : Long = 0
    /**
     * The delayed retry posted to the view, kept so cancel can remove it.
     */
    private var pendingUpdate :Runnable? = null
    /**
     * Index in [imageUrls] of the drawable that has just been shown, as stored in [drawableIndexMap].
     */
    var cacheIndex = 0
        private set
    /**
     * Holds at most two entries, each a BitmapDrawable or a url String, at the slot given by
     * drawableIndex, which goes -1, 0, 1, 0, 1.
     */
    private val drawables = ArrayList<Any>()
    /**
     * Starts at -1 and wraps after the last entry, so with 3 urls the loads go 0, 1, 2, 0.
     */
    private var lastLoadedUrlIndex = -1
    private var drawableIndex = -1
    private val job = SupervisorJob()
    private val avatarScope = CoroutineScope(job)
    /**
     * Maps each stored entry back to its index in imageUrls; storeDrawable removes replaced
     * entries, so it tracks only what drawables holds.
     */
    private val drawableIndexMap = HashMap<Any, Int>()
    private val avatarSize = min(AppResourceCache.getMaxLines(), AppResourceCache.getTargetSdkVersion()) / 4
    private val exceptionHandler = AvatarExceptionHandler(CoroutineExceptionHandler)

    /**
     * Runs on the main thread. It returns early if the Activity is finishing or destroyed, or
     * before any image has loaded.
     */
    private fun updateAvatarDrawable() {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        if (drawableIndex < 0) {
            return
        }
        val drawable = drawables[drawableIndex]
        val interval = System.currentTimeMillis() - lastSwitchTime
        // Each image stays shown for at least 3.5 seconds before switching.
        if (interval >= 3500L && avatarView.isSwitchImage()) {
            DebugLog.log(Logger2.tag("avatar"), "show drawable $drawableIndex, interval=$interval, @${Thread.currentThread().name}")
            // A missing map entry falls back to index 0.
            cacheIndex = drawableIndexMap[drawable] ?: 0
            avatarView.setAvatarDrawable(drawableIndex, drawable)
            lastSwitchTime = System.currentTimeMillis()
            // With a single image there is nothing to cycle, so the chain stops here.
            if (imageUrls.size > 1) {
                loadImages()
            }
        } else {
            // Too early, or the view declines switching: retry after the rest of the wait, e.g. an
            // interval of 1000 gives a 2500 ms delay. Once the interval reaches 3500 the delay is
            // zero or negative, and Handler runs the retry without waiting.
            pendingUpdate = Runnable {
                updateAvatarDrawable()
            }
            avatarView.postDelayed(pendingUpdate, 3500 - interval)
        }
    }

    /**
     * After avatarScope is cancelled, later loadImages calls launch coroutines that never run.
     */
    fun cancel() {
        pendingUpdate?.let {
            avatarView.removeCallbacks(it)
            pendingUpdate = null
        }
        avatarScope.cancel()
        DebugLog.log(Logger2.tag("avatar"), "avatarScope.cancel")
    }

    fun loadImages() {
        avatarScope.launch(exceptionHandler) {
            loadImagesAsync()
        }
    }

    /**
     * Replaces the entry in the current slot and drops its map key, or appends when the slot is
     * new; this needs drawableIndex to be at most drawables.size.
     */
    private fun storeDrawable(drawable: Any) {
        if (drawableIndex < drawables.size) {
            drawableIndexMap.remove(drawables.set(drawableIndex, drawable))
        } else {
            drawables.add(drawableIndex, drawable)
        }
    }

    private suspend fun loadImagesAsync() {
        coroutineScope {
            val deferredUrl = async(Dispatchers.IO) {
                lastLoadedUrlIndex = if (lastLoadedUrlIndex >= imageUrls.size - 1) 0 else lastLoadedUrlIndex + 1
                // A null firstValidUrl falls back to a placeholder string, which then goes down
                // the decode path.
                val url = imageUrls[lastLoadedUrlIndex].firstValidUrl ?: "wrong_uri"
                if (url.contains(".gif")) {
                    drawableIndex = if (drawableIndex == 1) 0 else drawableIndex + 1
                    storeDrawable(url)
                    drawableIndexMap.put(url, lastLoadedUrlIndex)
                } else {
                    // Decodes at the view's measured size, or at avatarSize for any dimension that
                    // is not yet measured (0).
                    val bitmap = ImageManager.decodeBitmap(context, url, null, 1,
                        if (avatarView.measuredWidth == 0) avatarSize else avatarView.measuredWidth,
                        if (avatarView.measuredHeight == 0) avatarSize else avatarView.measuredHeight
                    )
                    // A null bitmap leaves the slot and buffer unchanged, so the update below
                    // shows the previous drawable again and still triggers the next load.
                    bitmap?.let {
                        val drawable = BitmapDrawable(context.resources, it)
                        drawableIndex = if (drawableIndex == 1) 0 else drawableIndex + 1
                        storeDrawable(drawable)
                        drawableIndexMap.put(drawable, lastLoadedUrlIndex)
                    }
                }
            }
            deferredUrl.await()
            // The view is updated on the main thread, only after the load has finished.
            withContext(Dispatchers.Main) {
                updateAvatarDrawable()
            }
        }
    }

    companion object {
        /**
         * Registered under CoroutineExceptionHandler.Key, so failures in coroutines launched with
         * it are logged here.
         */
        class AvatarExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                DebugLog.log(Logger2.tag("avatar"), "Avatar Exception got $exception with suppressed ${Arrays.toString(exception.suppressed)}")
                if (exception is GlideException) {
                    exception.logRootCauses("avatar")
                }

            }
        }
    }
}
