/*
 * Downloads an image file by URL and, if it decodes to a bitmap carrying a nine-patch chunk, sets
 * it as the view's background as a NinePatchDrawable. loadNineChunk hands a NinePatchTarget to
 * ImageManager. When the file arrives, the target decodes it on the IO dispatcher inside the
 * caller's scope, then switches to Main to touch the view. Cancelling that scope therefore drops
 * any pending decode or background change.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NinePatchChunkLoader {

    fun loadNineChunk(
        context: Context,
        view: View,
        url: String,
        coroutineScope: CoroutineScope,
        viewOriginSize: Rect?
    ) {
        // NinePatchTarget holds strong references to the context and the view for as long as the
        // target itself is held.
        val target = ListenerTarget.create(NinePatchTarget(coroutineScope, context, view, viewOriginSize))
        ImageManager.loadImageWithTarget<File>(
            context = context,
            target = target,
            loadUrl = url
        )
    }

    private fun setNinePatchBackground(
        context: Context,
        view: View,
        resource: Bitmap,
        viewOriginSize: Rect?
    ) {
        val chunk = resource.ninePatchChunk
        // A bitmap without a valid chunk leaves the view's existing background untouched.
        if (NinePatch.isNinePatchChunk(chunk)) {
            // Padding comes from viewOriginSize when it is given, and otherwise from the chunk's
            // own padding.
            view.background = NinePatchDrawable(
                context.resources,
                resource,
                chunk,
                viewOriginSize ?: NinePatchChunk.parse(chunk).padding,
                null
            )
        }
    }

    /**
     * NinePatch Target for Glide
     */
    class NinePatchTarget(
        private val scope: CoroutineScope,
        private val context: Context,
        private val view: View,
        private val viewOriginSize: Rect?
    ) : ResourceListener<File> {
        override fun onResourceReady(resource: File) {
            try {
                // File reading and decoding stay off the main thread, and errors from either are
                // only printed.
                scope.launch(Dispatchers.IO) {
                    try {
                        FileInputStream(resource).use { ln ->
                            val bitmap = BitmapFactory.decodeStream(ln)
                            withContext(Dispatchers.Main) {
                                // decodeStream returns null for data it cannot decode, and such a
                                // result is skipped here.
                                if (bitmap != null && !bitmap.isRecycled) {
                                    setNinePatchBackground(context, view, bitmap, viewOriginSize)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * A failed load does nothing, so the view keeps whatever background it had.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }
    }
}
