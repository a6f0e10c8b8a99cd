/*
 * Loads pictures into ImageViews with Glide, from URLs, resource ids, files, bitmaps and the app's
 * ImageInfo, PendantImageInfo and LocalMedia objects. The main path is loadImageWithOptions. It
 * finds the model to load, turns an imageType code and a GlideImageOptions builder into request
 * options, and then sends the request either as an animation (GifDrawable or
 * FrameSequenceDrawable) or as a bitmap. Any failure goes through reportLoadFailure. Most loaders
 * first check through isContextAlive that the host activity is not finishing or destroyed. Most of
 * the later public functions only rename or default arguments and forward, some for Java callers.
 */
package image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppRequestManager
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.PendantImageInfo
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable
import com.telmezo.android.renvolix.utils.ActivityUtils
import image.ActivityUtils as ActivityChecker
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import java.io.File
import java.net.ConnectException
import java.security.MessageDigest
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import logging.Logger2

/**
 * Copies the options onto a RoundCornerImageView, which draws its own shape, instead of letting
 * Glide transform the pixels. It is used by the GIF path of loadImageWithOptions.
 */
private fun RoundCornerImageView.applyRoundCornerOps(ops: GlideImageOptions) {

    isCircle = ops.isCircleCrop
    borderColor = ops.borderColor
    borderWidth = ops.borderSize
    // A corner radius the view already has (above 0) is kept; only a zero corner takes the option
    // field named on its line. For example, if leftTop is 8 and ops.cropInset is 4, leftTop stays
    // 8 and rightTop becomes 4.
    leftTopRadius = if (this.leftTopRadius > 0) leftTopRadius else ops.blurRadius
    rightTopRadius = if (this.rightTopRadius > 0) rightTopRadius else ops.cropInset
    rightBottomRadius = if (this.rightBottomRadius > 0) rightBottomRadius else ops.cropOffset
    leftBottomRadius = if (this.leftBottomRadius > 0) leftBottomRadius else ops.transformPadding

    // The single radius from roundedRadius applies only when all four corners ended up 0, so any
    // per-corner value wins over it.
    if (leftTopRadius == 0 && leftBottomRadius == 0 && rightTopRadius == 0 && rightBottomRadius == 0) {
        radius = ops.roundedRadius
    }
    ops.scaleType?.let {
        scaleType = it
    }
    ops.placeholderRes?.let {
        setImageResource(it)
    }
    // Redraws the view so the new shape, border and placeholder show before the load finishes.
    invalidate()
}

/**
 * Returns null for a null origin and for any origin that is neither a String nor an ImageInfo. A
 * String becomes a new ImageInfo with no type and a one-element url list. An ImageInfo is used as
 * it is, so the caller's object itself gets the light fields written into it.
 */
fun toImageInfo(origin: Any?, light: Any?): ImageInfo? {
    if (origin == null) {
        return null
    }
    if (origin !is String && origin !is ImageInfo) {
        return null
    }
    val info = if (origin is String) {
        ImageInfo(type = null, urls = listOf(origin))
    } else {
        origin as ImageInfo
    }
    // A blank light string leaves the light fields as they were. A light ImageInfo gives its own
    // urlsLight, or its urls when urlsLight is null or empty, and it always copies its uriLight,
    // even a null one.
    if (light is String && light.isNotBlank()) {
        (info as? ImageInfo)?.urlsLight = listOf(light)
    } else if (light is ImageInfo) {
        (info as? ImageInfo)?.urlsLight = light.run {
            if (urlsLight.isNullOrEmpty()) {
                urls
            } else {
                urlsLight
            }
        }
        (info as? ImageInfo)?.uriLight = light.uriLight
    }
    return info as? ImageInfo?
}

private val sampleUrls = listOf(
    "https://upload.wikimedia.org/wikipedia/commons/thumb/f/ff/%E4%B9%9D%E5%AF%A8%E6%BA%9D-%E4%BA%94%E8%8A%B1%E6%B5%B7.jpg/2560px-%E4%B9%9D%E5%AF%A8%E6%BA%9D-%E4%BA%94%E8%8A%B1%E6%B5%B7.jpg",
    "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b4/Mirror_Lake_Jiuzhaigou.jpg/2560px-Mirror_Lake_Jiuzhaigou.jpg",
    "http://img.netbian.com/file/2021/1027/e6496d85ea96e0ea6b1183d51535ac0c.jpg",
    "http://img.netbian.com/file/2021/1025/9e8c4ee0cdcafa7b1a6af4adf288b4a6.jpg",
    "http://img.netbian.com/file/2021/1023/b42e7a634918332853f2762ba60081f2.jpg",
    "http://img.netbian.com/file/2021/1023/f2b6069ff0433b17945429e33bb8ec5d.jpg",
    "http://img.netbian.com/file/2021/1022/659d5fed9a374f13b15ed8abff61cc20.jpg",
    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.vjshi.com%2F2018-10-18%2Fe86efff18b0a8788be4d60fa9ccaf153%2F00003.jpg%3Fx-oss-process%3Dstyle%2Fwatermark&refer=http%3A%2F%2Fpic.vjshi.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1638600352&t=dbba687b993e7bf959219bb6be119248",
    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.vjshi.com%2F2017-08-26%2Fcdd746428baf0ed5e71206783e58b815%2F00002.jpg%3Fx-oss-process%3Dstyle%2Fwatermark&refer=http%3A%2F%2Fpic.vjshi.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1638600352&t=f323dc876394c26e5cfc7ffcb5692bd1",
    "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic.vjshi.com%2F2017-06-14%2Fb72107b4012fdc18ffead2f1951807a5%2F00003.jpg%3Fx-oss-process%3Dstyle%2Fwatermark&refer=http%3A%2F%2Fpic.vjshi.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1638600352&t=035f15596f800119aa12965959812359"
)

/**
 * In a debug build it writes only a debug log line. Otherwise it logs a load_failed event, but
 * only when the network is connected and either there is a URI or null reports are enabled both by
 * the caller and by the client config. The CDN report below runs in both kinds of build.
 */
private fun reportLoadFailure(
    loadUri: Any?,
    e: GlideException?,
    imageType: Int,
    isNullReport: Boolean,
    context: Context?,
    source: String,
    info: Any?
) {
    if (App.isDebug()) {
        DebugLog.logInfo("GlideException is ${e?.message} url $loadUri imageType $imageType isNullReport $isNullReport")
    } else if (NetworkManager.isNetworkConnected() &&
        (loadUri != null || isNullReport && ClientConfigManager.debug.imageLoadFailNullReportEnable)
    ) {
        // A null loadUri or info is written as the string "null", because Kotlin's toString on a
        // null receiver gives that.
        val map = HashMap<String, String>()
        map["error_msg"] = e?.message ?: ""
        map["img_url"] = loadUri.toString()
        map["img_type"] = imageType.toString()
        map["refer"] = context?.javaClass?.simpleName ?: ""
        map["source"] = source
        map["info"] = info.toString()
        AppLog.logEvent("load_image", "load_failed", map)
    }
    // Only network-level causes are forwarded to the CDN diagnosis
    val networkCauses = e?.rootCauses?.filter { it is HttpException || it is ConnectException }
    // For example, a root cause that is a ConnectException reports "class
    // java.net.ConnectException", because the text is made from each Class object's toString,
    // joined with commas.
    if (loadUri != null && !networkCauses.isNullOrEmpty()) {
        NetworkDiagnose.getInstance().reportFailure(
            "cdn",
            networkCauses.map { it.javaClass }.joinToString(","),
            loadUri.toString()
        )
    }
}

/**
 * The frame-sequence flag defaults to false and becomes the PendantImageInfo's forceFrameSequence.
 */
fun createPendantImageInfo(
    url: ImageInfo?,
    pendantList: List<AvatarModifier>?,
    enableFrameSequence: Boolean = false
): PendantImageInfo {
    return PendantImageInfo(url, pendantList, forceFrameSequence = enableFrameSequence)
}

/**
 * Adds the given bytes to the cache-key digest. Callers pass the view's hashCode text, which makes
 * the disk-cache entry differ from one view instance to another.
 */
private fun updateDigestWithSignature(
    signature: ByteArray,
    messageDigest: MessageDigest
) {
    messageDigest.update(signature)
}

/**
 * Only an Activity can be found dead. A null context, an application context or any other Context
 * counts as alive, so callers that pass a null activity go on loading.
 */
fun isContextAlive(context: Context?): Boolean {
    if (context is Activity) {
        return !context.isFinishing && !context.isDestroyed
    }
    return true
}

/**
 * Does nothing when the view has no host activity or that activity is finishing or destroyed. In
 * that case the request is not cleared here.
 */
fun ImageView.clearImage() {
    var activity: Activity? = ActivityUtils.getActivity(context)

    if (activity == null || activity.isDestroyed || activity.isFinishing) {
        return
    }

    // A failing clear is logged and reported as a clear_image_crash event, and it is not rethrown
    // to the caller.
    runCatching {
        GlideRequestsProvider.with(this).clear(this)
    }.onFailure {
        Logger2.d(it)
        AppLog.logValueEvent(
            "image",
            "clear_image_crash",
            it.message.toString()
        )
    }
}

/**
 * The first branch that matches decides. A FragmentActivity is also an Activity and a Context, so
 * the order keeps each object on the most specific branch. A `with` of any other type falls
 * through to the context, then the view, then the application context.
 */
fun requestManagerFor(with: Any?, context: Context?, view: ImageView?): AppRequestManager {
    return when {
        with is Fragment -> GlideRequestsProvider.with(with)
        with is FragmentActivity -> GlideRequestsProvider.with(with)
        with is Activity -> GlideRequestsProvider.with(with)
        with is Context -> GlideRequestsProvider.with(with)

        context != null -> GlideRequestsProvider.with(context)
        view != null -> GlideRequestsProvider.with(view)
        else -> GlideRequestsProvider.with(App.getAppContext())
    }
}

/**
 * Without the frame-sequence flag it loads through the host FragmentActivity's request manager. If
 * no FragmentActivity is found, or it is finishing or destroyed, nothing is loaded. A null url
 * also loads nothing, and the view keeps whatever it showed before.
 */
fun ImageView.loadUrl(url: String?, with: Any? = null, forceUseFrameSequence: Boolean = false) {
    // Frames (animated pendants) go through the frame-sequence loader when asked for.
    if (forceUseFrameSequence) {
        loadUrlPreferFrames(url, with, forceFrameSequence = true)
        return
    }
    var activity: FragmentActivity? = ActivityUtils.getActivity(context)
    if (activity == null || !isContextAlive(activity)) {
        return
    }
    url?.let {
        GlideRequestsProvider.with(activity!!).load(url).into(this)
    }
}

/**
 * Has no liveness check. The request manager comes from `with`, or else from the view.
 * clearOnDetach clears the request when the view leaves the window.
 */
fun ImageView.loadUri(
    uri: Uri,
    with: Any?
) {
    requestManagerFor(with, null, this).load(uri).into(this).clearOnDetach()
}

/**
 * Decodes the path as a FrameSequenceDrawable. With a custom target the drawable goes to that
 * target instead of straight into the view. Both targets are cleared on detach.
 */
fun ImageView.loadFrameSequence(
    path: String,
    target: CustomViewTarget<ImageView, FrameSequenceDrawable>? = null,
    needSignature: Boolean = false,
    with: Any? = null
) {
    var activity: FragmentActivity? = ActivityUtils.getActivity(context)
    // A view outside any activity gives a null activity, which isContextAlive treats as alive, so
    // the load still starts.
    if (!isContextAlive(activity)) {
        return
    }
    val requestBuilder = requestManagerFor(with, activity, this)
        .`as`(FrameSequenceDrawable::class.java)
        .load(path)
    if (needSignature) {
        // Inside this lambda hashCode() is the ImageView's, so each view instance gets its own
        // cache key for the same path.
        requestBuilder.signature { messageDigest ->
            messageDigest.update(
                hashCode().toString()
                    .toByteArray(Charsets.UTF_8)
            )
        }
    }
    if (target == null) {
        requestBuilder.into(this).clearOnDetach()
    } else {
        requestBuilder.into(target).clearOnDetach()
    }
}

/**
 * A url ending in ".gif" (case-sensitive) is loaded as a GIF with no placeholder. Anything else,
 * null included, is loaded as a normal picture with the given placeholder.
 */
fun ImageView.loadUrlWithPlaceholder(url: String?, @DrawableRes placeHolderResId: Int = -1) {
    if (url != null && url.endsWith(".gif")) {
        Glide.with(this).asGif().load(url).into(this)
    } else
        Glide.with(this).load(url).placeholder(placeHolderResId).into(this)
}

/**
 * Sends the request through loadImageWithOptions, using a builder that holds the placeholder, the
 * given transformation followed by CenterCrop, the error drawable and a fixed decode size.
 */
private fun ImageView.loadWithOptions(
    url: Any?,
    placeHolderResId: Int = 0,
    failResId: Int? = 0,
    transformation: Transformation<Bitmap>,
    listener: RequestListener<Bitmap>? = null
) {
    // A width or height that is not positive, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), or a
    // view with no layoutParams, falls back to 512 px.
    val width: Int = if (layoutParams != null && layoutParams.width > 0) {
        layoutParams.width
    } else {
        512
    }
    val height: Int = if (layoutParams != null && layoutParams.height > 0) {
        layoutParams.height
    } else {
        512
    }

    // The placeholder travels only in the builder; imageType stays 4, for which
    // loadImageWithOptions adds no extra transform.
    loadImageWithOptions(
        info = url, opsBuilder = GlideImageOptions.Builder()
            .placeholder(placeHolderResId)
            .transform(transformation)
            .transform(CenterCrop())
            .errorDrawable(failResId)
            .override(width, height)
    )
}

/**
 * Requires a live host FragmentActivity. With the flag it decodes as a FrameSequenceDrawable, and
 * without it as Glide's default drawable. In both cases the client config's decoration flag
 * decides whether the memory cache is skipped.
 */
fun ImageView.loadUrlPreferFrames(
    url: String?,
    with: Any? = null,
    forceFrameSequence: Boolean = false
) {
    var activity: FragmentActivity? = ActivityUtils.getActivity(context)
    if (activity == null || !isContextAlive(activity)) {
        return
    }
    url?.let {
        if (forceFrameSequence) {
            GlideRequestsProvider.with(activity!!)
                .`as`(FrameSequenceDrawable::class.java)
                .load(url)
                .skipMemoryCache(ClientConfigManager.decorationSkipMem)
                .into(this)
        } else
            GlideRequestsProvider.with(activity!!)
                .load(url)
                .skipMemoryCache(ClientConfigManager.decorationSkipMem)
                .into(this)
    }
}

/**
 * Loads an animated resource as a FrameSequenceDrawable into the view and reports the outcome to
 * the callback. It is skipped only when the host activity is finishing or destroyed.
 */
@SuppressLint("CheckResult")
fun ImageView.loadFrameSequenceResource(resId: Int, callback: ((FrameSequenceDrawable?) -> Unit)?) {
    var activity: FragmentActivity? = ActivityUtils.getActivity(context)
    if (!isContextAlive(activity)) {
        return
    }
    val build = Glide.with(context)
        .`as`(FrameSequenceDrawable::class.java)
    // The results of load and listener are not reassigned. The calls still take effect because
    // Glide changes this builder in place, which is why the CheckResult warning is suppressed.
    build.load(resId)
    build.listener(object : RequestListener<FrameSequenceDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<FrameSequenceDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            // The failure check uses the activity found at call time, while the success check
            // looks the activity up again from the view's context. Both listeners return false, so
            // Glide still puts the error or the result on the view.
            if (isContextAlive(activity)) {
                callback?.invoke(null)
            }
            return false
        }

        override fun onResourceReady(
            resource: FrameSequenceDrawable,
            model: Any,
            target: Target<FrameSequenceDrawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (isContextAlive(ActivityUtils.getActivity(context))) {
                callback?.invoke(resource)
            }
            return false
        }

    })
    build.into(this)
}

/**
 * Decodes the resource as a GIF, so it fits animated resources; it needs a live host activity only
 * when one is found.
 */
fun ImageView.loadResourceIdImage(url: Int?) {
    val activity: Activity? = ActivityUtils.getActivity(context)
    if (!isContextAlive(activity)) {
        return
    }
    Glide.with(this).asGif().load(url).into(this)
}

/**
 * Uses the first valid url of an ImageInfo and loads an Int only when it is above 0. Any other
 * type, null included, loads nothing. The corners are rounded with no margin.
 */
fun ImageView.loadRoundedImage(uri: Any?, roundedCorner: Int, placeHolderResId: Int) {
    when (uri) {
        is File -> loadWithOptions(uri, placeHolderResId, transformation = RoundedCornersTransformation(roundedCorner, 0))
        is ImageInfo -> loadWithOptions(uri.getFirstValidUrl(), placeHolderResId, transformation = RoundedCornersTransformation(roundedCorner, 0))
        is String -> loadWithOptions(uri, placeHolderResId, transformation = RoundedCornersTransformation(roundedCorner, 0))
        is Int -> if (uri > 0) loadWithOptions(uri, placeHolderResId, transformation = RoundedCornersTransformation(roundedCorner, 0))
        is Bitmap -> loadWithOptions(uri, placeHolderResId, transformation = RoundedCornersTransformation(roundedCorner, 0))
    }
}

/**
 * imageType picks an extra transform: 0 adds a placeholder transform, 1 adds a circle border, 2
 * and 5 add GIF rounding, 3 and 6 add the configs named there, and 7 keeps the current picture as
 * fallback. Any other value, 4 included, adds nothing. placeHolderResId -1 means no placeholder.
 * finishedListener and repeatCount act only on the frame-sequence GIF path.
 */
@SuppressLint("CheckResult,BinaryOperationInTimber")
fun ImageView.loadImageWithOptions(
    info: Any?,
    imageType: Int = 4,
    placeHolderResId: Int = -1,
    opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    isNullReport: Boolean = true,
    useGif: Boolean = true,
    priority: Priority = Priority.NORMAL,
    transformation: Transformation<Bitmap>? = null,
    with: Any? = null,
    repeatCount: Int = 0,
    finishedListener: (() -> Unit)? = null
) {
    // Nothing is cleared or loaded when the host activity is finishing or destroyed.
    var activity = ActivityUtils.getActivity(context)
    if (!isContextAlive(activity)) {
        return
    }
    try {
        // Type 7 keeps the current drawable and shows it as fallback
        if (imageType != 7) setImageDrawable(null)

        // An ImageInfo without a valid url or local resource, or a pendant without a valid avatar
        // url, becomes the string "wrong_uri". That string fails to load and so still goes through
        // the failure report. Other inputs (String, Int, File, Uri, Bitmap, null) are passed on
        // unchanged.
        val loadUri = when (info) {
            is ImageInfo -> info.getFirstValidUrl() ?: info.localResId ?: "wrong_uri"
            is PendantImageInfo -> info.userAvatar?.getFirstValidUrl() ?: "wrong_uri"
            is LocalMedia -> info.uri
            else -> info
        }

        // One resource id serves as both the placeholder and the error drawable.
        if (placeHolderResId != -1) {
            opsBuilder.placeholder(placeHolderResId).errorDrawable(placeHolderResId)
        }
        if (imageType != 0) {
            when (imageType) {
                // The border width is the builder's border size when positive, otherwise 1 dp.
                1 -> opsBuilder.addTransform(
                    CircleBorderOptions(
                        border = if (opsBuilder.borderSize > 0) opsBuilder.borderSize else DisplayUtils.dpToPxInt(1)
                    )
                )
                2 -> opsBuilder.addTransform(GifRoundedConfig())
                3 -> opsBuilder.addTransform(PokeRoundedConfig())
                // The flag is true only for a String model ending in ".gif".
                5 -> opsBuilder.addTransform(
                    GifRoundedConfig(
                        (loadUri as? String)?.endsWith(".gif") ?: false
                    )
                )
                6 -> opsBuilder.addTransform(PokeCenterCropConfig())
                // Placeholder and error are cleared, and the current drawable becomes the
                // fallback, so a failed load keeps the old picture.
                7 -> opsBuilder.placeholder(null)
                    .errorDrawable(null).fallback(drawable)
            }
        } else {
            // The placeholder transform carries the resource id when one is given, and is built
            // without it otherwise.
            opsBuilder.addTransform(
                if (placeHolderResId != -1) PlaceholderOptions(
                    placeHolderResId
                ) else PlaceholderOptions()
            )
        }

        val options = opsBuilder.build()

        // The activity is looked up again and checked, now through the other ActivityUtils, before
        // the request manager is chosen.
        activity = ActivityUtils.getActivity(context)
        if (activity is Activity && ActivityChecker.isActivityUnusable(activity as? Activity)) {
            return
        }
        val requestManager = requestManagerFor(with, activity, this)
        // Only a String model ending in ".gif" (case-sensitive) takes the animation path, and only
        // with useGif. For example, "pic.gif" qualifies, while "pic.GIF" or a url with a query
        // string after .gif goes to the bitmap path.
        if (loadUri is String && loadUri.endsWith(".gif") && useGif) {
            // RoundCornerImageView and ShapeableImageView draw their own shape, so they use the
            // frame-sequence decoder. Any other view uses Glide's GifDrawable only when it needs a
            // shape.
            var shouldUseLoadObject = when (this) {
                is RoundCornerImageView -> {
                    applyRoundCornerOps(options)
                    false
                }
                is ShapeableImageView -> {
                    false
                }
                else -> {
                    // True when any shape option is set. For example, a builder with only
                    // borderSize 2 gives true and uses GifDrawable, while an all-zero, non-circle
                    // builder gives false.
                    !(!options.isCircleCrop && (options.borderSize == 0) && (options.blurRadius == 0) && (options.transformPadding == 0) && (options.cropOffset == 0) && (options.cropInset == 0) && (options.roundedRadius == 0))
                }
            }

            // Only the GifDrawable branch applies the request options. The frame-sequence branch
            // relies on the view for its shape and handles errors and the finished listener
            // itself.
            val requestBuilder = if (shouldUseLoadObject) {
                requestManager.asGif().addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        reportLoadFailure(
                            loadUri,
                            e,
                            imageType,
                            isNullReport,
                            context,
                            "asGif",
                            info
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
            } else {
                requestManager.`as`(FrameSequenceDrawable::class.java)
                    .addListener(object : RequestListener<FrameSequenceDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<FrameSequenceDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            reportLoadFailure(
                                loadUri,
                                e,
                                imageType,
                                isNullReport,
                                context,
                                "asFrameSequenceDrawable",
                                info
                            )
                            // The error drawable is set by hand here, because this branch never
                            // applies the options that carry it.
                            options.errorRes?.let {
                                setImageResource(it)
                            }
                            finishedListener?.invoke()
                            return false
                        }

                        override fun onResourceReady(
                            resource: FrameSequenceDrawable,
                            model: Any,
                            target: Target<FrameSequenceDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A positive repeatCount plays that many loops; 0 or less leaves the
                            // drawable's default looping.
                            if (repeatCount > 0) {
                                resource.setLoopCount(repeatCount)
                                // play a finite number of loops
                                resource.setLoopBehavior(1)
                            }
                            if (finishedListener != null) {
                                resource.setOnFinishedListener {
                                    finishedListener.invoke()
                                }
                            }
                            return false
                        }
                    })
            }
            // The model is loaded as a string, and the memory cache is always skipped. The decode
            // size is the view's current measured size, which is 0 before the first layout.
            requestBuilder.priority(priority).load(loadUri.toString())
                .skipMemoryCache(true)
                .override(measuredWidth, measuredHeight)
            // The signature is added only when request options are not applied and the options ask
            // to skip the memory cache.
            if (shouldUseLoadObject) {
                requestBuilder.apply(options.requestOptions)
            } else if (options.isSkipMemoryCache) {
                // this is the ImageView here, so the disk-cache key differs from one view instance
                // to another.
                requestBuilder.signature {
                    updateDigestWithSignature(
                        this.hashCode().toString().toByteArray(Charsets.UTF_8),
                        it
                    )
                }
            }
            requestBuilder.into(this).clearOnDetach()
        } else {
            // The bitmap path downsamples with CENTER_OUTSIDE to the measured size and then
            // applies the request options. It also reports failures, but it does not clear the
            // request on detach.
            val requestBuilder = requestManager
                .asBitmap()
                .priority(priority)
                .load(loadUri)
                .override(measuredWidth, measuredHeight)
                .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        reportLoadFailure(
                            loadUri,
                            e,
                            imageType,
                            isNullReport,
                            context,
                            "static",
                            info
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        App.isDebug()
                        return false
                    }
                }).apply(options.requestOptions)
            // The caller's transformation is set after the options, on top of what they hold.
            transformation?.let {
                requestBuilder.transform(it)
            }
            requestBuilder.into(this)
        }

    } catch (e: Exception) {
        // Any exception while building the request is dropped; only a debug build logs its
        // message.
        if (App.isDebug()) DebugLog.logInfo("loadStaticImage ${e.message}")
    }
}

/**
 * loadImageWithOptions for a round picture: Java screens pass every argument, usually with a
 * GlideImageOptions.Circle builder; any other builder is cut round here as well.
 */
fun ImageView.loadCircleImage(
    info: Any?,
    imageType: Int,
    placeHolderResId: Int,
    opsBuilder: GlideImageOptions.Builder,
    isNullReport: Boolean,
    useGif: Boolean,
    priority: Priority,
    transformation: Transformation<Bitmap>?,
    with: Any?,
    repeatCount: Int,
    finishedListener: (() -> Unit)?
) {
    // A Circle builder is assumed to be round already. Any other builder gets the CIRCLE scale
    // mode set before it is passed on.
    if (opsBuilder !is GlideImageOptions.Circle) opsBuilder.scaleType(GlideImageOptions.ScaleMode.CIRCLE)
    loadImageWithOptions(
        info, imageType, placeHolderResId, opsBuilder,
        isNullReport, useGif, priority, transformation, with, repeatCount, finishedListener
    )
}

fun ImageView.loadImageWithSize(
    info: Any?,
    imageType: Int = 4,
    placeHolderResId: Int = -1,
    opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    isNullReport: Boolean = true,
    useGif: Boolean = true,
    priority: Priority = Priority.NORMAL,
    transformation: Transformation<Bitmap>? = null,
    with: Any? = null,
    repeatCount: Int = 0,
    finishedListener: (() -> Unit)? = null,
    defaultHeight: Int,
    defaultWidth: Int
) {
    // Sizes the view to defaultHeight dp while keeping the image's aspect ratio, with a zero width
    // or height replaced by its default. The arithmetic is integer: a 300 by 200 image with
    // defaultHeight 100 gives 150 by 100 dp, and a 100 by 300 image with 50 gives 16 dp wide
    // (16.67 cut down). Any input other than an ImageInfo leaves the layout unchanged.
    if (info is ImageInfo) {
        val actualWidth = if (info.width != 0) info.width else defaultWidth
        val actualHeight = if (info.height == 0) defaultHeight else info.height
        layoutParams.width =
            (DisplayUtils.dpToPx(actualWidth * defaultHeight / actualHeight)).toInt()
        layoutParams.height = DisplayUtils.dpToPx(defaultHeight).toInt()
    }
    loadImageWithOptions(
        info, imageType, placeHolderResId, opsBuilder,
        isNullReport, useGif, priority, transformation, with, repeatCount, finishedListener
    )
}

/**
 * Callers load through these names as well; each forwards to loadImageWithOptions with the same
 * arguments, and a null view loads nothing. The forms without a receiver take the view first.
 */
fun ImageView?.loadStaticImage(
    info: Any?,
    imageType: Int = 4,
    placeholder: Int = -1,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    isNullReport: Boolean = true,
    useGif: Boolean = true,
    priority: Priority = Priority.NORMAL,
    transformation: Transformation<Bitmap>? = null,
    glideWith: Any? = null,
    repeatCount: Int = 0,
    finishedListener: (() -> Unit)? = null,
    errorResId: Int? = null
) {
    // A non-null errorResId is written into the caller's builder before the load.
    if (errorResId != null) options.errorDrawable(errorResId)
    this?.loadImageWithOptions(
        info, imageType, placeholder, options,
        isNullReport, useGif, priority, transformation, glideWith, repeatCount, finishedListener
    )
}

/**
 * Each alias defaults to the one before it: image to info, errorResId to errorRes, glideWith to
 * glideWithObject, c to glideWith, and defaultDrawable to placeHolder. Only the last link of each
 * chain is used. For example, a glideWith given by the caller replaces glideWithObject unless c is
 * given too.
 */
fun ImageView?.loadStaticImageWithDefaults(
    info: Any? = null,
    imageType: Int = 4,
    placeHolder: Int = -1,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    isNullReport: Boolean = true,
    useGif: Boolean = true,
    priority: Priority = Priority.NORMAL,
    transformation: Transformation<Bitmap>? = null,
    glideWithObject: Any? = null,
    repeatCount: Int = 0,
    finishedListener: (() -> Unit)? = null,
    image: Any? = info,
    radius: Int = 0,
    crossFade: Boolean? = null,
    errorRes: Int? = null,
    errorResId: Int? = errorRes,
    glideWith: Any? = glideWithObject,
    c: Any? = glideWith,
    needBlur: Boolean = false,
    defaultDrawable: Int = placeHolder
) {
    // radius is the corner radius in dp; an error drawable and cross-fade go into the options.
    if (radius > 0) options.roundedCorners(DisplayUtils.dpToPxInt(radius))
    if (errorResId != null) options.errorDrawable(errorResId)
    if (crossFade != null) options.crossFade(crossFade)
    // needBlur blurs the picture (20 px, the radius the blurred backgrounds use).
    if (needBlur) options.blur(20)
    this?.loadImageWithOptions(
        image, imageType, defaultDrawable, options,
        isNullReport, useGif, priority, transformation, c, repeatCount, finishedListener
    )
}

/**
 * On an AvatarView the same names go to its own loadStaticImage.
 */
fun AvatarView?.loadStaticImageWithDefaults(
    info: Any?,
    imageType: Int = 4,
    placeHolder: Int = -1,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    glideWithObject: Any? = null
) {
    this?.loadStaticImage(info, imageType, placeHolder, options, glideWithObject)
}

fun AvatarView?.loadStaticImage(
    info: Any?,
    imageType: Int = 4,
    placeHolderResId: Int = -1,
    opsBuilder: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    with: Any? = null
) {
    this?.loadStaticImage(info, imageType, placeHolderResId, opsBuilder, with)
}

/**
 * These fixed-argument versions give Java callers a plain static call, since Kotlin default
 * arguments are not visible from Java.
 */
@JvmName("loadStaticImageOf")
fun loadStaticImage(image: ImageView?, info: Any?, imageType: Int = 4) = image.loadStaticImage(info, imageType)

@JvmName("loadStaticImageWithDefaultsOf")
fun loadStaticImageWithDefaults(image: ImageView?, info: Any?, imageType: Int = 4) =
    image.loadStaticImageWithDefaults(info, imageType)

fun createPendantImageInfoWithDefaults(url: ImageInfo?, modifiers: List<AvatarModifier>?): PendantImageInfo =
    createPendantImageInfo(url, modifiers)

/**
 * The JVM name is needed because this receiver form and the two-argument function above would
 * otherwise both compile to a static method taking an ImageInfo and a List.
 */
@JvmName("createPendantImageInfoWithDefaultsOf")
fun ImageInfo?.createPendantImageInfoWithDefaults(modifiers: List<AvatarModifier>?): PendantImageInfo =
    createPendantImageInfo(this, modifiers)

/**
 * The JVM name keeps this function apart from the ImageView.clearImage extension, which also
 * compiles to a static method taking an ImageView.
 */
@JvmName("clearImageOf")
fun clearImage(view: ImageView?) = view?.clearImage()

/**
 * Each of these pins every optional argument to its default, so Java code can call it with the url
 * or path alone.
 */
fun ImageView.loadUrlWithDefaults(url: String?) = loadUrl(url)

fun ImageView.loadUrlWithPlaceholderDefaults(url: String?) = loadUrlWithPlaceholder(url)

fun ImageView.loadUrlPreferFramesWithDefaults(url: String?) = loadUrlPreferFrames(url)

fun ImageView.loadFrameSequenceWithDefaults(path: String) = loadFrameSequence(path)

/**
 * The lowercase placeholder is the placeholder resource id, and the capitalised placeHolder is the
 * options builder, which defaults to options. url defaults to info and callback defaults to
 * finishedListener. Only url, placeHolder and callback reach the loader.
 */
fun ImageView.loadImage(
    info: Any? = null,
    imageType: Int = 4,
    placeholder: Int = -1,
    options: GlideImageOptions.Builder = GlideImageOptions.Builder(),
    isNullReport: Boolean = true,
    playGif: Boolean = true,
    priority: Priority = Priority.NORMAL,
    transformation: Transformation<Bitmap>? = null,
    with: Any? = null,
    repeatCount: Int = 0,
    finishedListener: (() -> Unit)? = null,
    url: Any? = info,
    placeHolder: GlideImageOptions.Builder = options,
    crossFade: Boolean? = null,
    callback: (() -> Unit)? = finishedListener,
    width: Int = -1,
    height: Int = -1
) {
    // width and height, when given, are the decoded size in dp.
    if (width > 0 && height > 0) placeHolder.override(DisplayUtils.dpToPxInt(width), DisplayUtils.dpToPxInt(height))
    if (crossFade != null) placeHolder.crossFade(crossFade)
    loadImageWithOptions(
        url, imageType, placeholder, placeHolder,
        isNullReport, playGif, priority, transformation, with, repeatCount, callback
    )
}

/**
 * The resource id is passed as the model and takes the bitmap path; imageType 4 adds no extra
 * transform.
 */
fun ImageView.loadStaticImageResWithDefaults(resId: Int, imageType: Int = 4) = loadImageWithOptions(resId, imageType)

/**
 * The JVM name avoids a clash with the ImageView.loadResourceIdImage extension, which also
 * compiles to a static method taking an ImageView and an Integer.
 */
@JvmName("loadResourceIdImageOf")
fun loadResourceIdImage(view: ImageView?, url: Int?) = view?.loadResourceIdImage(url)
