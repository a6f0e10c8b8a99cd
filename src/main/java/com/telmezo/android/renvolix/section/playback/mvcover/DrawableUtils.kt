/*
 * Returns the Paint a drawable draws with: BitmapDrawable exposes it directly, Glide's GifDrawable
 * is asked through reflection, and any other type or a reflection failure gives null.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable

object DrawableUtils {

    @JvmStatic
    fun getPaint2(drawable: Drawable): Paint? {
        if (drawable is BitmapDrawable) {
            return drawable.paint
        }
        if (drawable is GifDrawable) {
            try {
                // getDeclaredMethod only searches the runtime class itself, so a missing method
                // ends in the catch and null.
                val getPaint = drawable.javaClass.getDeclaredMethod("getPaint")
                getPaint.isAccessible = true
                val paint = getPaint.invoke(drawable)
                if (paint is Paint) {
                    return paint
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
