package com.telmezo.basic.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Decodes, scales, compresses and saves bitmaps.
 */
object BitmapUtils {

    /** Decodes the resource from its raw stream, at its own size. */
    @JvmStatic
    fun decodeResourceByStream(resources: Resources, resId: Int): Bitmap =
        resources.openRawResource(resId).use { BitmapFactory.decodeStream(it) }

    /** Decodes the resource and scales it to width x height where both are above 0. */
    @JvmStatic
    fun decodeResourceByStream(resources: Resources, resId: Int, width: Int, height: Int): Bitmap {
        val bitmap = decodeResourceByStream(resources, resId)
        return if (width > 0 && height > 0) scaleImageTo(bitmap, width, height) else bitmap
    }

    /** Decodes the file at path scaled to width x height, or null when it can't be read. */
    @JvmStatic
    fun decodeFile(path: String, width: Int, height: Int): Bitmap? =
        BitmapFactory.decodeFile(path)?.let { if (width > 0 && height > 0) scaleImageTo(it, width, height) else it }

    @JvmStatic
    fun getBitmapByTarget(path: String, targetWidth: Int, targetHeight: Int): Bitmap? =
        decodeFile(path, targetWidth, targetHeight)

    @JvmStatic
    fun scaleImageTo(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** The drawable drawn at its intrinsic size (1 x 1 where it has none). */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** The bitmap after a JPEG round trip at quality (0-100); null for a null bitmap. */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap?, quality: Int): Bitmap? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Writes the bitmap to file as JPEG; true when it was written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, file: File): Boolean {
        if (bitmap == null) return false
        file.parentFile?.mkdirs()
        return FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /** The largest centred circle of the bitmap, transparent outside it. */
    @JvmStatic
    fun createCircleBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
            })
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}
