/*
 * ImageView extensions and pendant builders that map call-site parameter names onto the shared
 * loaders. Every extension except loadImageCircle takes a nullable receiver. The defaults are set
 * here: imageType 4 (1 for circles), a new GlideImageOptions.Builder whenever the caller passes
 * none, and -1 as the placeholder. A few do more than forward: imageLoader turns dp corners into
 * pixels, loadImageWithDefaults chooses sized or plain loading, loadWithDefaults chooses a builder
 * and loadStatic inverts its flag.
 */
package image

import android.widget.ImageView
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.PendantImageInfo
import com.telmezo.android.renvolix.utils.DisplayUtils

/*
 * The other names under which callers load images; each forwards to loadImageWithOptions (or
 * its kin) with the arguments the caller gives, and a null view loads nothing.
 */

fun ImageView?.load(
    data: Any?,
    imageType: Int = 4,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    placeholder: Int = -1
) {
    // The placeholder goes in the third position, the same slot that setImageUrl and
    // setStaticImage fill.
    this?.loadImageWithOptions(data, imageType, placeholder, options)
}

/** [rdp]: a corner radius in dp (0: none). */
fun ImageView?.imageLoader(
    data: Any?,
    imageType: Int = 4,
    loaderOptions: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    rdp: Int = 0
) {
    // Only a positive rdp rounds the corners. For example, rdp 8 sets DisplayUtils.dpToPxInt(8)
    // pixels on loaderOptions, while 0 or a negative value leaves the builder as it came.
    if (rdp > 0) {
        loaderOptions.roundedCorners(DisplayUtils.dpToPxInt(rdp))
    }
    this?.loadImageWithOptions(data, imageType, opsBuilder = loaderOptions)
}

/** With a [width] and [height] (dp) the view is sized to the image's ratio as loadImageWithSize does. */
fun ImageView?.loadImageWithDefaults(
    imagePath: Any?,
    imageType: Int = 4,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    width: Int = 0,
    height: Int = 0
) {
    if (this == null) return
    // Both sizes must be positive, so width 120 with height 0 falls back to the plain load below.
    if (width > 0 && height > 0) {
        // The arguments are passed by name, so height lands in defaultHeight and width in
        // defaultWidth even though their order is reversed.
        loadImageWithSize(imagePath, imageType, opsBuilder = options, defaultHeight = height, defaultWidth = width)
    } else {
        loadImageWithOptions(imagePath, imageType, opsBuilder = options)
    }
}

/** [scaleType]: options that replace [options] when given. */
fun ImageView?.loadWithDefaults(
    data: Any?,
    imageType: Int = 4,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    scaleType: GlideImageOptions.Builder? = null
) {
    // A non-null scaleType builder replaces options entirely; the two are never merged.
    this?.loadImageWithOptions(data, imageType, opsBuilder = scaleType ?: options)
}

/**
 * loadStaticRes, loadImageInfoWithDefaults, loadWithUser and loadStaticAvatar all make this same
 * loadStaticImage call, with the argument typed Any? whatever the name says.
 */
fun ImageView?.loadStaticRes(data: Any?, imageType: Int = 4) = loadStaticImage(data, imageType)

/** [asBitmap]: a GIF shows its first frame only. */
fun ImageView?.loadStatic(data: Any?, imageType: Int = 4, asBitmap: Boolean = false) {
    // The flag is inverted: asBitmap true sends useGif false, and the default false sends useGif
    // true.
    this?.loadImageWithOptions(data, imageType, useGif = !asBitmap)
}

fun ImageView?.loadImageInfoWithDefaults(info: Any?, imageType: Int = 4) = loadStaticImage(info, imageType)

fun ImageView?.loadWithUser(data: Any?, imageType: Int = 4) = loadStaticImage(data, imageType)

fun ImageView?.loadStaticAvatar(data: Any?, imageType: Int = 4) = loadStaticImage(data, imageType)

fun ImageView?.setImageUrl(data: Any?, imageType: Int = 4, default: Int = -1) {
    // default is the placeholder, and setStaticImage below makes the identical call.
    this?.loadImageWithOptions(data, imageType, default)
}

fun ImageView?.setStaticImage(data: Any?, imageType: Int = 4, placeholder: Int = -1) {
    this?.loadImageWithOptions(data, imageType, placeholder)
}

fun ImageView?.show(
    data: Any?,
    imageType: Int = 4,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder()
) {
    this?.loadImageWithOptions(data, imageType, opsBuilder = options)
}

/**
 * imageType defaults to 1 here, and null borders are passed on for loadCircleImage to resolve.
 */
fun ImageView.loadImageCircle(uri: Any?, borderSize: Int? = null, borderColor: Int? = null, imageType: Int = 1) =
    loadCircleImage(uri, borderSize, borderColor, imageType)

fun ImageView?.clearLoadedImage() {
    this?.clearImage()
}

/**
 * buildAvatarUrl, createPendant, decorateAvatar, buildImageInfo and checkAvatarModifier are five
 * names for one call, and none of them passes forceFrameSequence.
 */
fun buildAvatarUrl(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(url, modifiers)

fun createPendant(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(url, modifiers)

fun decorateAvatar(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(url, modifiers)

fun buildImageInfo(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(url, modifiers)

fun checkAvatarModifier(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(url, modifiers)

/**
 * This is the receiver form of the same two-argument call, with the avatar as this.
 */
fun ImageInfo?.toAvatarImageInfo(modifiers: List<AvatarModifier>?): PendantImageInfo = createPendantImageInfo(this, modifiers)
