/*
 * Base for MV scenes whose Lottie image layers are painted with drawables from a cover image
 * loader instead of plain bitmaps. draw2 records the canvas of the current frame, and drawAsset,
 * called back while that frame's animation is drawn, paints the matching drawable onto it under
 * the layer's transform, alpha and color filter. draw2 therefore has to run before drawAsset in
 * each frame, or the asset goes to the previous canvas or nowhere.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.telmezo.android.renvolix.framesequence.FrameSequenceDrawable

abstract class MvSceneBase : MvScene {
    var canvas: Canvas? = null
        private set
    var targetView: View? = null
    var drawableProvider: CoverImageLoader? = null

    override fun draw2(viewWidth: Int, viewHeight: Int, drawCanvas: Canvas?, userPic: Drawable?) {
        canvas = drawCanvas
    }

    fun drawAsset(asset: LottieImageAsset, matrix: Matrix?, alpha: Int,
                  colorFilterAnimation: BaseKeyframeAnimation<ColorFilter, ColorFilter>?) {
        // A missing provider or an asset id it cannot resolve yields null, and then nothing is
        // drawn for this asset.
        val drawable = drawableProvider?.drawableFor(asset.id)
        if (drawable is FrameSequenceDrawable) {
            if (!drawable.isRunning) {
                drawable.start()
            }
        }
        drawable?.run {
            canvas?.apply {
                save()
                // The paint is reset on every call so the alpha or filter of the previous asset
                // does not carry over.
                val paint = DrawableUtils.getPaint2(drawable)
                paint?.reset()
                paint?.alpha = alpha
                colorFilterAnimation?.run {
                    paint?.colorFilter = colorFilterAnimation.getValue()
                }
                val density = com.airbnb.lottie.utils.Utils.dpScale()
                matrix?.run {
                    canvas?.apply {
                        concat(matrix)
                    }
                }
                // Example: asset.width 100, density 2, intrinsicWidth 400 gives widthScale 0.5. The
                // drawable then covers 200 px.
                val widthScale = asset.width * density / drawable.intrinsicWidth
                val heightScale = asset.height * density / drawable.intrinsicHeight
                canvas?.scale(widthScale, heightScale)
                drawable.draw(this)
                restore()
            }
        }
    }
}
