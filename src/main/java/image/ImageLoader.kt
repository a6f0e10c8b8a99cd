/*
 * Loads images into an ImageView through Glide as bitmaps. loadCircleImage, the only public
 * function, builds a circle crop, unwraps an ImageInfo to its first valid url and passes the
 * source to applyImage. applyImage sizes the request from the view's layout params and calls
 * loadInto. loadInto builds the options, clears the view's earlier request, resets its scale and
 * starts the load for the source's type.
 */
package image

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.bumptech.glide.load.Transformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.CropCircleTransformation
import tech.renlefen.mgp.wrapper.R
import java.io.File

private fun ImageView.applyImage(
    uri: Any?,
    imageType: Int = 0,
    transformation: Transformation<Bitmap>?,
    listener: RequestListener<Bitmap>? = null
) {
    // A positive layout width or height is used as is; missing params or negative values such as
    // MATCH_PARENT (-1) or WRAP_CONTENT (-2) fall back to 512. For example, width 300 with height
    // MATCH_PARENT requests 300×512.
    val windowLayoutParams = layoutParams
    val width =
        if (windowLayoutParams != null && layoutParams.width > 0) layoutParams.width else 512
    val height =
        if (windowLayoutParams != null && layoutParams.height > 0) layoutParams.height else 512
    // Any other source type is dropped without a load; an ImageInfo never reaches here because the
    // caller unwraps it first.
    if (uri !is File && uri !is String && uri !is Int && uri !is Bitmap && uri !is AvatarPendant) {
        return
    }

    // The default avatar icon is both the placeholder and the error image.
    loadInto(uri, width, height, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar, transformation, listener)
}

private fun ImageView.loadInto(
    uri: Any?,
    width: Int?,
    height: Int?,
    @DrawableRes placeHolderResId: Int?,
    @DrawableRes failResId: Int?,
    transformation: Transformation<Bitmap>?,
    listener: RequestListener<Bitmap>?
) {
    // The size override is applied only when both sides are positive. RESOURCE stores the decoded,
    // transformed bitmap on disk, not the original download.
    val options = RequestOptions()
        .centerCrop()
        .apply {
            if (width != null && width > 0 && height != null && height > 0) {
                override(width, height)
            }
            if (placeHolderResId != null) {
                placeholder(placeHolderResId)
            }
            if (failResId != null) {
                error(failResId)
            }
            if (transformation != null) {
                transform(transformation)
            }
            diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        }
    // Clearing first cancels whatever request this view was showing, so an earlier load cannot
    // land on the view after the new one starts.
    Glide.with(context.applicationContext).clear(this)
    // Any scale set on the view before is undone for the new image.
    scaleX = 1f
    scaleY = 1f
    when (uri) {
        is File -> Glide.with(this).asBitmap().load(uri).apply(options).listener(listener)
            .into(this)

        is String -> {
            Glide.with(this).asBitmap().load(uri).apply(options).listener(listener)
                .into(this)
        }

        is Int -> {
            Glide.with(this).asBitmap().load(uri).apply(options).listener(listener)
                .into(this)
        }

        is Bitmap -> {
            Glide.with(this).asBitmap().load(uri).apply(options).listener(listener).into(
                this
            )
        }

        is AvatarPendant -> {
            // For a pendant, only the avatar's first valid url is loaded.
            Glide.with(this).asBitmap()
                .load(uri.avatar?.firstValidUrl ?: "").apply(options).listener(listener).into(
                    this
                )
        }

        else -> return
    }
}

/**
 * Shows uri cropped to a circle. A positive borderSize adds a border of that width, in
 * borderColor, or in white when borderColor is null (-0x1 is opaque white as an ARGB int).
 */
fun ImageView.loadCircleImage(
    uri: Any?,
    borderSize: Int? = null,
    @ColorInt borderColor: Int? = null,
    imageType: Int = 1
) {
    val transformation: Transformation<Bitmap>?
    transformation = if (borderSize != null && borderSize > 0) CropCircleWithBorderTransformation(
        borderSize,
        borderColor ?: -0x1
    ) else CropCircleTransformation()
    when (uri) {
        is File -> applyImage(uri, imageType, transformation, null)

        is ImageInfo -> {
            applyImage(uri.firstValidUrl, imageType, transformation, null)
        }

        is String -> {
            applyImage(uri, imageType, transformation, null)
        }

        is Int -> {
            // Only positive ints are loaded as resource ids. Zero or a negative value returns
            // without clearing the view, so its old image stays.
            if (uri > 0) {
                applyImage(uri, imageType, transformation, null)
            }
        }

        is Bitmap -> {
            applyImage(uri, imageType, transformation, null)
        }

        is AvatarPendant -> {
            applyImage(uri, imageType, transformation, null)
        }

        else -> {

        }
    }
}
