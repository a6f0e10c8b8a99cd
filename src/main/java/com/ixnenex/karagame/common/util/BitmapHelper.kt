/*
 * Turns drawables into bitmaps and bitmaps into round ones; the other names only forward to these
 * two, and both return null for a null input.
 */
package com.ixnenex.karagame.common.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Drawables as bitmaps, and bitmaps cut round (the avatars of the game's tips and lyrics). */
object BitmapHelper {
    @JvmStatic
    fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        // A bitmap drawable's own bitmap comes back as it is, not a copy.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A drawable with no intrinsic size (-1, as a colour has) is drawn at 1 by 1 pixel, so
        // createBitmap gets a valid size.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? = toBitmap(drawable)

    /** The largest centred circle of the bitmap. */
    @JvmStatic
    fun toRoundBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        // The side is the shorter edge, so 200 by 100 gives 100.
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                // Shifting by half the excess centres the crop: 200 by 100 moves the image 50 to
                // the left.
                setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
            })
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    @JvmStatic
    fun toCircle(bitmap: Bitmap?): Bitmap? = toRoundBitmap(bitmap)
}
