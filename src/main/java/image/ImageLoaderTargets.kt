package image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.Target

/**
 * Loads an image into a Glide target (a ListenerTarget or any other) with the given options; a
 * null target loads nothing.
 */
object ImageLoader {

    /** Loads an image (url, file or resource) into the view, as loadStaticImage does. */
    @JvmStatic
    fun loadImage(view: ImageView?, info: Any?) = loadStaticImage(view, info)

    @JvmStatic
    fun loadImageWithTarget(context: Context, model: Any?, target: Target<Drawable>?) =
        loadImageWithTarget(context, model, GlideImageOptions.Builder(), target)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Drawable> loadImageWithTarget(
        context: Context,
        model: Any?,
        options: GlideImageOptions.Builder,
        target: Target<T>?
    ) {
        if (target == null) return
        requestManagerFor(null, context, null)
            .asDrawable()
            .load(model)
            .apply(options.build().requestOptions)
            .into(target as Target<Drawable>)
    }
}
