/*
 * Loads game Lottie animations and plays them, with the asset paths and image folders taken from
 * EscapeSharkAnimation. For the victory and turn-other animations, playAnimationWithAvatar builds
 * an installer that sets an image-asset delegate. That delegate swaps named image files for
 * generated bitmaps: the user name as text, the index in a coloured circle, and the avatar scaled
 * and cropped to a circle. Every other image is decoded from the animation's folder.
 * loadAndPlayAnimation resets the view and clears any previous delegate before it runs the
 * installer, so each play starts from a fresh delegate.
 */
package com.telmezo.android.renvolix.liveroom.social.game.commonutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.utils.BitmapUtils2
import com.telmezo.basic.R
import java.io.IOException
import java.io.InputStream

/**
 * Helper class to load and play the game's Lottie animations
 */
object LottieAnimationHelper {
    // Applies turn other animation image delegate logic
    private fun applyTurnOtherImageDelegate(
        lottieView: LottieAnimationView,
        type: EscapeSharkAnimation,
        userAvatar: Bitmap?,
        userName: String,
        index: Int
    ) {
        // Lottie calls this once per image asset; img_3.jpg gets the name, img_0.png the index and
        // img_1.png the avatar, while other names fall through to decoding from the folder.
        lottieView.setImageAssetDelegate { asset ->
            when (asset.fileName) {
                "img_3.jpg" -> return@setImageAssetDelegate BitmapUtils2.createTextBitmap(
                    userName,
                    12f,
                    Color.WHITE,
                    true,
                    asset.width,
                    asset.height
                )

                "img_0.png" -> return@setImageAssetDelegate BitmapUtils2.createCircleTextBitmap(
                    index.toString(),
                    10f,
                    Color.WHITE,
                    true,
                    asset.width,
                    asset.height,
                    lottieView.context.getColor(R.color.color_5A56EA)
                )

                "img_1.png" -> {
                    // The avatar is checked when Lottie asks for the image, not when the delegate
                    // is installed, so a bitmap recycled in between yields no image rather than a
                    // drawing error.
                    if (userAvatar == null || userAvatar.isRecycled) return@setImageAssetDelegate null
                    var headImg = scaleBitmap(userAvatar, asset.width, asset.height)
                    // Avatar is cropped to a circle
                    headImg = circleCrop(headImg)
                    return@setImageAssetDelegate headImg
                }
            }

            var bitmap: Bitmap? = null
            try {
                // dirName only gates loading; the file is opened from the enum's folder plus the
                // file name, and an image with an empty dirName gets a null bitmap.
                if (!TextUtils.isEmpty(asset.dirName)) {
                    val opts = BitmapFactory.Options()
                    opts.inScaled = true
                    opts.inDensity = DisplayMetrics.DENSITY_DEFAULT
                    val ist: InputStream =
                        lottieView.context.assets.open(type.data.folder + asset.fileName)
                    // use closes the stream even if decoding throws; an IOException such as a
                    // missing file is swallowed, leaving bitmap null.
                    bitmap = ist.use { BitmapFactory.decodeStream(it, null, opts) }
                }
            } catch (ignored: IOException) {
            }
            bitmap
        }
    }

    // Applies victory animation image delegate logic
    private fun applyVictoryImageDelegate(
        lottieView: LottieAnimationView,
        type: EscapeSharkAnimation,
        userAvatar: Bitmap?,
        userName: String,
        index: Int
    ) {
        // Same scheme as the turn-other delegate, but here img_4.jpg holds the name, img_2.png the
        // avatar and img_1.png the index.
        lottieView.setImageAssetDelegate { asset ->
            when (asset.fileName) {
                "img_4.jpg" -> return@setImageAssetDelegate BitmapUtils2.createTextBitmap(
                    userName,
                    12f,
                    Color.WHITE,
                    true,
                    asset.width,
                    asset.height
                )

                "img_2.png" -> {
                    if (userAvatar == null || userAvatar.isRecycled) return@setImageAssetDelegate null
                    var headImg = scaleBitmap(userAvatar, asset.width, asset.height)
                    // Avatar is cropped to a circle
                    headImg = circleCrop(headImg)
                    return@setImageAssetDelegate headImg
                }

                "img_1.png" -> return@setImageAssetDelegate BitmapUtils2.createCircleTextBitmap(
                    index.toString(),
                    10f,
                    Color.WHITE,
                    true,
                    asset.width,
                    asset.height,
                    lottieView.context.getColor(R.color.color_5A56EA)
                )
            }

            var bitmap: Bitmap? = null
            try {
                if (!TextUtils.isEmpty(asset.dirName)) {
                    val opts = BitmapFactory.Options()
                    opts.inScaled = true
                    opts.inDensity = DisplayMetrics.DENSITY_DEFAULT
                    val ist: InputStream =
                        lottieView.context.assets.open(type.data.folder + asset.fileName)
                    bitmap = ist.use { BitmapFactory.decodeStream(it, null, opts) }
                }
            } catch (ignored: IOException) {
            }
            bitmap
        }
    }

    // Helper to check if animation uses special image handling
    private fun isSpecialAnimation(type: EscapeSharkAnimation): Boolean {
        // Only these two types get a custom delegate, and only these have composition caching
        // turned off in playAnimationWithAvatar.
        return type == EscapeSharkAnimation.ESG_VICTORY ||
                type == EscapeSharkAnimation.ESG_TURN_OTHER
    }

    // Utility: scale bitmap to target dimensions
    private fun scaleBitmap(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val sourceHeight = source.height
        val sourceWidth = source.width

        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / sourceWidth
        // Example: a 200×100 source scaled to 50×50 gives 0.25 across and 0.5 down, producing a
        // 50×50 bitmap that is stretched unevenly.
        val scaleHeight = newHeight.toFloat() / sourceHeight


        if (scaleWidth == 1f && scaleHeight == 1f) {
            // When the sizes already match, no copy is made; circleCrop still draws into a new
            // bitmap, so the caller's avatar is never drawn on.
            return source
        }

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        return Bitmap.createBitmap(
            source,
            0,
            0,
            sourceWidth,
            sourceHeight,
            matrix,
            false
        )
    }

    // Utility: circular crop for bitmap
    private fun circleCrop(source: Bitmap): Bitmap {

        val paint = Paint()
        paint.isAntiAlias = true


        // Both sides use the source width, so a 100×80 source gives a 100×100 result with a circle
        // of radius 50 centred at (50, 50); any rows below the width are cut off.
        val roundedBitmap = Bitmap.createBitmap(source.width, source.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        canvas.drawCircle(
            (source.width / 2).toFloat(), (source.width / 2).toFloat(),
            (source.width / 2).toFloat(), paint
        )


        // SRC_IN keeps source pixels only where the circle was painted, so every pixel outside it
        // stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)

        return roundedBitmap
    }

    /**
     * Plays the animation of the given type
     */
    fun playGameAnimation(
        lottieView: LottieAnimationView,
        type: EscapeSharkAnimation,
        cacheComposition: Boolean = true,
        isLooper: Boolean = true
    ) {
        // No installer is passed, so any avatar delegate left from an earlier play is cleared and
        // all images load from the folder.
        loadAndPlayAnimation(
            lottieView = lottieView,
            cacheComposition = cacheComposition,
            assetName = type.data.path,
            imageAssetsFolder = type.data.folder,
            imageAssetDelegate = null,
            isLooper = isLooper
        )
    }

    /**
     * Resets the view, loads the given Lottie asset and plays it
     */
    fun loadAndPlayAnimation(
        lottieView: LottieAnimationView,
        cacheComposition: Boolean = true,
        assetName: String,
        imageAssetsFolder: String? = null,
        imageAssetDelegate: (() -> Unit)? = null,
        isLooper: Boolean = true
    ) {
        // All animator listeners are removed here, so callers must attach theirs after this call
        // returns.
        lottieView.removeAllAnimatorListeners()
        lottieView.enableMergePathsForKitKatAndAbove(true)
        lottieView.visibility = View.VISIBLE
        lottieView.cancelAnimation()
        // The clear must come before the installer runs; in the other order the new delegate would
        // be wiped at once.
        lottieView.setImageAssetDelegate(null)
        imageAssetDelegate?.invoke()
        lottieView.setCacheComposition(cacheComposition)
        lottieView.setAnimation(assetName)
        // When the folder is null or empty, the view keeps whatever image folder it had before.
        if (!imageAssetsFolder.isNullOrEmpty()) {
            lottieView.setImageAssetsFolder(imageAssetsFolder)
        }
        // Passing true leaves repeatCount unchanged, so a view set to play once by an earlier call
        // keeps playing only once.
        if (!isLooper) {
            lottieView.repeatCount = 0
        }
        lottieView.playAnimation()
    }

    /**
     * Plays the animation, drawing the user's avatar, name and index into it
     * for the types that support it
     */
    fun playAnimationWithAvatar(
        lottieView: LottieAnimationView,
        type: EscapeSharkAnimation,
        userAvatar: Bitmap?,
        name: String,
        index: Int
    ) {
        // Apply the appropriate image delegate for special animations
        val imageDelegateFunc: (() -> Unit)? = if (isSpecialAnimation(type) && userAvatar != null) {
            {
                // Reached only for special types with a non-null avatar; in every other case the
                // installer is null and the delegate stays cleared.
                when (type) {
                    EscapeSharkAnimation.ESG_VICTORY -> {
                        applyVictoryImageDelegate(
                            lottieView = lottieView,
                            type = type,
                            userAvatar = userAvatar,
                            userName = name,
                            index = index
                        )
                        Unit // Return Unit to match the function type
                    }

                    EscapeSharkAnimation.ESG_TURN_OTHER -> {
                        applyTurnOtherImageDelegate(
                            lottieView = lottieView,
                            type = type,
                            userAvatar = userAvatar,
                            userName = name,
                            index = index
                        )
                        Unit // Return Unit to match the function type
                    }

                    else -> Unit
                }
            }
        } else null

        // Caching is off for victory and turn-other whether or not an avatar was given, and
        // isLooper is fixed to true.
        loadAndPlayAnimation(
            lottieView = lottieView,
            cacheComposition = !isSpecialAnimation(type),
            assetName = type.data.path,
            imageAssetsFolder = type.data.folder,
            imageAssetDelegate = imageDelegateFunc,
            isLooper = true
        )
    }
}
