package com.telmezo.android.renvolix.common.image

import android.widget.ImageView
import image.GlideImageOptions
import image.loadImageWithOptions

/**
 * The image loader under the name the Java list adapters import: loads an image (url, uri, file or
 * resource) into the view through the app's Glide loader; a null view loads nothing.
 */
object ImageLoader {

    /**
     * The adapters call it in the form of a Kotlin call with default arguments: view, model, width
     * and height in px (either 0: the view's own size), options (null: the plain ones), then the
     * mask of defaulted arguments and its marker, which change nothing here (the given values stand).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadImage(
        view: ImageView?,
        model: Any?,
        width: Int,
        height: Int,
        options: GlideImageOptions.Builder?,
        mask: Int,
        marker: Any?
    ) {
        val builder = options ?: GlideImageOptions.Builder()
        if (width > 0 && height > 0) builder.override(width, height)
        view?.loadImageWithOptions(model, opsBuilder = builder)
    }

    /** MessageRvAdapter's form of the same call (a Uri for the model): goes on as loadImage. */
    @JvmStatic
    fun `load$default`(
        view: ImageView?,
        model: Any?,
        width: Int,
        height: Int,
        options: GlideImageOptions.Builder?,
        mask: Int,
        marker: Any?
    ) = loadImage(view, model, width, height, options, mask, marker)
}
