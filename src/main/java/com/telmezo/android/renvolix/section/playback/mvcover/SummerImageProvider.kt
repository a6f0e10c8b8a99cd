/*
 * Supplies bitmaps to Lottie for the summer scene's image assets. Ids in imagesSet come from the
 * CoverImageLoader as immutable copies, while other assets are decoded from the app's assets under
 * imagesFolder, which the constructor makes end in a slash. Both paths resize the result to the
 * asset's declared size. Calls on the main thread return null, so loading and decoding only happen
 * off the UI thread.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.os.Looper
import android.text.TextUtils
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.utils.Utils
import com.telmezo.android.renvolix.common.log.DebugLog
import java.io.IOException
import java.io.InputStream
import logging.Logger2

class SummerImageProvider(
    private val context: Context, private var imagesFolder: String?,
    private val mvPicRepository: CoverImageLoader, private val imagesSet: Set<String>,
    private val callback: (LottieImageAsset, Matrix, Int, BaseKeyframeAnimation<ColorFilter, ColorFilter>) -> Unit
) : ImageAssetDelegate {

    init {
        if (!TextUtils.isEmpty(imagesFolder)) {
            if (imagesFolder!![imagesFolder!!.length - 1] != '/') {
                imagesFolder += '/'
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
        if (asset == null) {
            return null
        }
        // Requests made on the main thread get no bitmap at all, rather than a blocking load.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null
        }
        DebugLog.logDebug(Logger2.tag("scene_summer"), "asset_id = " + asset.id)
        if (imagesSet.contains(asset.id)) {
            val bitmap = mvPicRepository.bitmapFor(asset.id)
            // The copy keeps the loader's bitmap apart from the one resized and handed to Lottie;
            // a missing bitmap returns null.
            return bitmap?.let { it.copy(it.config, false) }?.let { Utils.resizeBitmapIfNeeded(it, asset.width, asset.height) }
        } else {
            val filename = asset.fileName
            val opts = BitmapFactory.Options()
            opts.inScaled = true
            opts.inDensity = 160
            val resourceInputStream: InputStream
            resourceInputStream = try {
                // Unlike the MV provider this check runs in every build, and the IOException
                // handler does not catch it, so the exception leaves fetchBitmap.
                if (TextUtils.isEmpty(imagesFolder)) {
                    throw IllegalStateException(
                        "You must set an images folder before loading an image. " +
                                "Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder"
                    )
                }
                context.assets.open(imagesFolder + filename)
            } catch (e: IOException) {
                return null
            }
            val bitmap = resourceInputStream.use { BitmapFactory.decodeStream(it, null, opts) }
            // Data that decodeStream cannot decode gives null here, before any resizing.
            val bitmap1 = bitmap ?: return null
            val scaledBitmap = Utils.resizeBitmapIfNeeded(bitmap1, asset.width, asset.height)
            return scaledBitmap
        }
    }

}
