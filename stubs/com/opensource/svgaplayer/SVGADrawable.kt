// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGADrawable: one animation with its
// dynamic images, at the frame that its SVGAImageView has reached. The renderer is not rebuilt:
// it takes the animation's size and draws nothing.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable @JvmOverloads constructor(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: SVGADynamicEntity = SVGADynamicEntity(),
) : Drawable() {
    var currentFrame = 0
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var cleared = true
        internal set

    override fun getIntrinsicWidth(): Int = videoItem.videoWidth.toInt()

    override fun getIntrinsicHeight(): Int = videoItem.videoHeight.toInt()

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
