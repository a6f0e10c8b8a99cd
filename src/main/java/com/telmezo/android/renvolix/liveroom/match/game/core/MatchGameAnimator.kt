/*
 * Plays the match game's one-shot Lottie tip animations from bundled assets, keyed by an integer
 * type from 0 to 7. Each type picks both a JSON file and an image folder. playTypedAnimation
 * routes through playLottie, which resets the view before starting. Only type 6 swaps in runtime
 * images: a circular cropped avatar and a rendered name in place of two fixed image assets.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.utils.BitmapUtils2
import java.io.IOException
import java.io.InputStream

object MatchGameAnimator {

    /**
     * Maps each type to its image asset folder. Any type outside 0..7 gives an empty string, which
     * playLottie treats as "no folder" and skips.
     */
    private fun getImageFolder(type: Int): String {
        return when (type) {
            0 -> "match_game/sing_success_images/"
            1 -> "match_game/sing_fail_images/"
            2 -> "match_game/sing_all_fail_images/"
            3 -> "match_game/eliminate_images/"
            4 -> "match_game/next_song_images/"
            5 -> "match_game/me_grab_images/"
            6 -> "match_game/other_grab_images/"
            7 -> "match_game/start_count_down_images/"
            else -> ""
        }
    }

    /**
     * Uses the same type codes as getImageFolder, so the two tables must stay aligned; an unknown
     * type yields an empty asset name.
     */
    private fun getAnimationFile(type: Int): String {
        return when (type) {
            0 -> "match_game/tip_sing_success.json"
            1 -> "match_game/tip_sing_fail.json"
            2 -> "match_game/tip_sing_all_fail.json"
            3 -> "match_game/tip_eliminate.json"
            4 -> "match_game/tip_next_song.json"
            5 -> "match_game/tip_me_grab.json"
            6 -> "match_game/tip_other_grab.json"
            7 -> "match_game/tip_start_count_down.json"
            else -> ""
        }
    }

    /**
     * Scales each axis independently, so aspect ratio is not kept: a 200x100 source scaled to
     * 100x100 uses factors 0.5 and 1.0. When both factors are exactly 1 the source itself is
     * returned rather than a new bitmap.
     */
    private fun scaleBitmap(src: Bitmap, width: Int, height: Int): Bitmap {
        val srcHeight = src.height
        val srcWidth = src.width
        val scaleWidth: Float = width.toFloat() / srcWidth
        val scaleHeight: Float = height.toFloat() / srcHeight
        if (scaleWidth == 1f && scaleHeight == 1f) return src
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, false)
    }

    /**
     * Builds a square of the source's width and paints an anti-aliased circle in it. SRC_IN then
     * keeps source pixels only where the circle was drawn, so corners stay transparent and any
     * height beyond the width is cut off.
     */
    private fun makeCircle(source: Bitmap): Bitmap{
        val paint = Paint()
        paint.isAntiAlias = true
        val target = Bitmap.createBitmap(source.width, source.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        canvas.drawCircle((source.width / 2).toFloat(), (source.width / 2).toFloat(), (source.width / 2).toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return target
    }

    /**
     * Restarts the view from a clean state each call: stale listeners are dropped, the running
     * animation is cancelled and the old image delegate is cleared. Only then is the new asset
     * loaded and played once, since repeatCount is 0.
     */
    fun playLottie(
            lottieView: LottieAnimationView,
            cacheComposition: Boolean = true,
            assetName: String,
            imageAssetsFolder: String? = null,
            imageAssetDelegate: (() -> Unit)? = null
    ){
        lottieView.apply {
            removeAllAnimatorListeners()
            enableMergePathsForKitKatAndAbove(true)
            visibility = View.VISIBLE
            cancelAnimation()
            setImageAssetDelegate(null)
            // Runs after the delegate is cleared, so a delegate installed by this callback
            // survives and is used when the composition's images load.
            imageAssetDelegate?.invoke()
            setCacheComposition(cacheComposition)
            setAnimation(assetName)
            // Null or empty folders are skipped, which covers the empty string returned for
            // unknown types.
            if(!imageAssetsFolder.isNullOrEmpty()) {
                setImageAssetsFolder(imageAssetsFolder)
            }
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * Type 6 disables composition caching and, only when a bitmap is given, installs a delegate
     * that supplies per-user images. All other types, or type 6 without a bitmap, use the folder's
     * bundled images.
     */
    fun playTypedAnimation(lottieView: LottieAnimationView, type: Int, bitmap: Bitmap? = null, name: String = ""){
        playLottie(lottieView, type != 6, getAnimationFile(type), getImageFolder(type), if(type == 6 && bitmap != null) {
            {
                lottieView.setImageAssetDelegate {
                    when (it.fileName) {
                        "img_0.png" -> if (bitmap?.isRecycled == false) {
                            makeCircle(scaleBitmap(bitmap, it.width, it.height))
                        } else null
                        "img_1.png" -> BitmapUtils2.createTextBitmap(name, 9f, Color.WHITE, true, it.width, it.height)
                        else -> try {
                            // Any other image is read from the type 6 folder, because a custom
                            // delegate replaces the view's default folder lookup.
                            if (!TextUtils.isEmpty(it.fileName)) {
                                val options = BitmapFactory.Options()
                                options.inScaled = true
                                options.inDensity = 160
                                val assetManager: AssetManager = lottieView.context.assets
                                val inputStream: InputStream = assetManager.open("match_game/other_grab_images/" + it.fileName)
                                // use closes the stream whether or not decoding succeeds.
                                inputStream.use { stream -> BitmapFactory.decodeStream(stream, null, options) }
                            } else {
                                null
                            }
                        } catch (e: IOException) {
                            // A missing asset yields null rather than crashing the animation.
                            null
                        }

                    }
                }
            }
        } else null)

    }
}
