/*
 * Glide target that outlines a loaded avatar bitmap with the effect's joinNumBorderColor and hands
 * it on. If outlining throws, it answers null instead.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.basic.image.BitmapUtils
import com.bumptech.glide.request.transition.Transition
import ud.MathUtils

class StrokedBitmapTarget(
    private val size: Float,
    private val strokeWidth: Float,
    private val effect: RoomEnterEffect,
    private val result: (Bitmap?) -> Unit
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val diagonal = MathUtils.c(bitmap.width, bitmap.height)
            // Scales strokeWidth by MathUtils.c of the bitmap's sides divided by size. For
            // example, a value of 66 with size 33 doubles a 3 px stroke to 6.
            val realStroke = diagonal / size * strokeWidth
            val strokedBitmap = BitmapUtils.strokeBitmap(bitmap, effect.joinNumBorderColor, realStroke)
            result.invoke(strokedBitmap)
        } catch (e: Exception) {
            result.invoke(null)
        }
    }

}
