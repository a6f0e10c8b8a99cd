/*
 * Supplies bitmaps to Lottie for the image assets of an MV cover animation. fetchBitmap takes ids
 * listed in imagesSet from the CoverImageLoader as mutable copies, and decodes every other asset
 * from the app's assets under imagesFolder, which the constructor makes end in a slash. The asset
 * r_image_5 is replaced by a transparent bitmap of the same size with the song name drawn centred,
 * using the bold monospace paint set up at construction. Every non-null result is then resized to
 * the asset's declared size.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.utils.Utils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.image.BitmapUtils
import java.io.IOException
import java.io.InputStream

class LottieMvImageProvider(
    private val context: Context, private var imagesFolder: String?,
    private val mvPicRepository: CoverImageLoader,
    private val imagesSet: Set<String>,
    private val songName: String,
    private val drawAcgCallback: (LottieImageAsset, Matrix, Int, BaseKeyframeAnimation<ColorFilter, ColorFilter>, String) -> Unit,
    private val callback: (LottieImageAsset, Matrix, Int, BaseKeyframeAnimation<ColorFilter, ColorFilter>) -> Unit
) : ImageAssetDelegate {

    private val songNamePaint = Paint()

    init {
        // The trailing slash lets the folder be joined straight to a file name, e.g. "images" plus
        // "img_0.png" gives "images/img_0.png".
        if (!TextUtils.isEmpty(imagesFolder)) {
            if (imagesFolder!![imagesFolder!!.length - 1] != '/') {
                imagesFolder += '/'
            }
        }

        songNamePaint.color = Color.BLACK
        songNamePaint.textSize = 36f
        songNamePaint.isAntiAlias = true
        songNamePaint.textAlign = Paint.Align.CENTER
        songNamePaint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
    }

    private var preloadedImages: Set<String> = setOf("s2_image_4", "s2_image_7")

    @SuppressLint("RestrictedApi")
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
        if (asset == null) {
            return null
        }
        var bitmap: Bitmap? = null
        // Ids in imagesSet come from the loader; copying with mutable set to true keeps the
        // loader's bitmap apart from the one resized and handed to Lottie.
        if (imagesSet.contains(asset.id)) {
            if (preloadedImages.contains(asset.id)) {
                bitmap = mvPicRepository.bitmapFor(asset.id)?.let { it.copy(it.config, true) }
            } else if (asset.width == 750 &&
                asset.height == 750
            ) {
                // 未裁剪的750*750图片：预览图会被解码，但结果未被使用
                BitmapUtils.decodeResourceByStream(
                    context.resources,
                    R.drawable.bitmap_acg_task, 750, 750
                )
                bitmap = mvPicRepository.bitmapFor(asset.id)?.let { it.copy(it.config, true) }
            } else {
                bitmap = mvPicRepository.bitmapFor(asset.id)?.let { it.copy(it.config, true) }
            }
        } else {
            val filename = asset.fileName
            val opts = BitmapFactory.Options()
            opts.inScaled = true
            opts.inDensity = 160
            val resourceInputStream: InputStream
            resourceInputStream = try {
                // In debug builds a missing folder throws; only IOException is caught below, so
                // this IllegalStateException leaves fetchBitmap, while release builds just try the
                // open.
                if (App.isDebug() && TextUtils.isEmpty(imagesFolder)) {
                    throw IllegalStateException(
                        "You must set an images folder before loading an image. " +
                                "Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder"
                    )
                }
                context.assets.open(imagesFolder + filename)
            } catch (e: IOException) {
                // A missing or unreadable asset file returns null without reaching the resize
                // step.
                return null
            }
            // use closes the stream even if decoding throws; decodeStream gives null for data it
            // cannot decode.
            bitmap = resourceInputStream.use { BitmapFactory.decodeStream(it, null, opts) }
            // For r_image_5 the decoded picture only supplies width and height; its pixels are
            // dropped and the song name is drawn on a fresh bitmap instead.
            if (TextUtils.equals(asset.id, "r_image_5")) {
                bitmap =
                    bitmap?.let {
                        val bitmapResult = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmapResult)
                        canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        val fontMetrics = songNamePaint.fontMetrics
                        val top = fontMetrics.top
                        val bottom = fontMetrics.bottom
                        // Vertically centres the text: top is negative and bottom positive, e.g.
                        // height 200, top -38, bottom 10 gives 100 + 19 - 5 = 114.
                        val baseY = it.height / 2f - top / 2 - bottom / 2
                        canvas.drawText(songName, it.width / 2f, baseY, songNamePaint)
                        bitmapResult
                    }

            }
        }
        if (bitmap != null) {
            // Scales to the asset's declared width and height, so layers receive the size the
            // composition expects.
            bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
        }
        return bitmap
    }
}
