package com.ixnenex.karagame.common.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ixnenex.karagame.business.entity.ImageInfo

/**
 * The game's images in Fresco views: a url (or an image's first usable url), fetched at the given size when one is
 * given. A missing url clears the view. Java callers pass the options and Kotlin's mask and marker as they are compiled.
 */
object ImageLoader {
    @JvmStatic
    fun setImage(view: DraweeView<*>?, url: String?, width: Int, height: Int) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.controller = null
            return
        }
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).apply {
            if (width > 0 && height > 0) resizeOptions = ResizeOptions(width, height)
        }.build()
        view.controller = Fresco.newDraweeControllerBuilder().setOldController(view.controller).setImageRequest(request).build()
    }

    @JvmStatic
    fun load(view: DraweeView<*>?, url: String?) = setImage(view, url, 0, 0)

    @JvmStatic
    fun load(view: DraweeView<*>?, info: ImageInfo?, width: Int, height: Int, options: Any?, mask: Int, marker: Any?) =
        setImage(view, info?.getFirstValidUrl(), width, height)

    @JvmStatic
    fun `load$default`(view: DraweeView<*>?, url: String?, width: Int, height: Int, options: Any?, mask: Int, marker: Any?) =
        setImage(view, url, width, height)

    @JvmStatic
    fun loadImage(view: DraweeView<*>?, info: ImageInfo?, width: Int, height: Int, options: Any?, mask: Int, marker: Any?) =
        setImage(view, info?.getFirstValidUrl(), width, height)

    @JvmStatic
    fun loadImage(view: DraweeView<*>?, url: String?, width: Int, height: Int, options: Any?, mask: Int, marker: Any?) =
        setImage(view, url, width, height)
}

fun SimpleDraweeView.load(info: ImageInfo?, width: Int, height: Int) =
    ImageLoader.setImage(this, info?.getFirstValidUrl(), width, height)

fun loadImage(view: SimpleDraweeView, uri: Uri?, width: Int, height: Int) =
    ImageLoader.setImage(view, uri?.toString(), width, height)
