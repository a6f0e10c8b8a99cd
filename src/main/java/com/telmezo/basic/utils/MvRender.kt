/*
 * Returns the Paint a drawable draws with. BitmapDrawable exposes it directly, and Glide's
 * GifDrawable is reached by reflection on a declared getPaint method. Any other drawable, or a
 * reflection failure, yields null.
 */
package com.telmezo.basic.utils

import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.resource.gif.GifDrawable

object MvRender {

    /**
     * Drawable 中获取 Paint 对象
     */
    fun getPaint(drawable: Drawable): Paint? {
        if (drawable is BitmapDrawable) {
            return drawable.paint
        } else if (drawable is GifDrawable) {
            try {
                // getDeclaredMethod searches only the drawable's runtime class; any exception is
                // printed and the method falls through to return null.
                val getPaintMethod = drawable.javaClass.getDeclaredMethod("getPaint")
                getPaintMethod.isAccessible = true
                val obj = getPaintMethod.invoke(drawable)
                if (obj is Paint) {
                    return obj
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
