package com.telmezo.basic.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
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

    /** The bitmap scaled to width x height, whatever its own proportions. */
    @JvmStatic
    fun stretch(bitmap: Bitmap, width: Number, height: Number): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1), true)

    /**
     * A blurred copy: the bitmap is shrunk by scale, box-blurred with radius (in shrunk pixels,
     * at most 25) and stretched back to its size.
     */
    @JvmStatic
    fun createBlurBitmap(context: Context?, bitmap: Bitmap?, radius: Int, scale: Int): Bitmap? {
        if (bitmap == null) return null
        val w = (bitmap.width / scale.coerceAtLeast(1)).coerceAtLeast(1)
        val h = (bitmap.height / scale.coerceAtLeast(1)).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val r = radius.coerceIn(1, 25)
        boxBlur(pixels, w, h, r, true)
        boxBlur(pixels, w, h, r, false)
        val blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(blurred, bitmap.width, bitmap.height, true)
    }

    /** Averages each pixel with its neighbours within r along rows (or columns). */
    private fun boxBlur(pixels: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val c = line[k]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                pixels[if (horizontal) l * w + i else i * w + l] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /** The bitmap with an outline of strokeWidth in color ("#RRGGBB") around its opaque parts. */
    @JvmStatic
    fun strokeBitmap(bitmap: Bitmap, color: String?, strokeWidth: Float): Bitmap {
        val pad = Math.ceil(strokeWidth.toDouble()).toInt()
        val output = Bitmap.createBitmap(bitmap.width + pad * 2, bitmap.height + pad * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val outline = bitmap.extractAlpha()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = Color.parseColor(requireNotNull(color)) }
        val steps = 16
        for (i in 0 until steps) {
            val angle = 2 * Math.PI * i / steps
            canvas.drawBitmap(outline, pad + (strokeWidth * Math.cos(angle)).toFloat(), pad + (strokeWidth * Math.sin(angle)).toFloat(), paint)
        }
        canvas.drawBitmap(bitmap, pad.toFloat(), pad.toFloat(), null)
        return output
    }

    /**
     * A path to the picture at most 1920 pixels on its longer side: the same path when it is
     * already that small or can't be read, else a scaled JPEG copy in the temporary directory.
     */
    @JvmStatic
    fun resizePicture(path: String): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val longer = maxOf(options.outWidth, options.outHeight)
        if (longer <= 1920) return path
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val ratio = 1920f / longer
        val scaled = scaleImageTo(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt())
        val out = File(System.getProperty("java.io.tmpdir"), File(path).nameWithoutExtension + "_resized.jpg")
        return if (saveBitmap(scaled, out)) out.path else path
    }
}
