package graphics

import android.graphics.Bitmap

/** Bitmap to video frame bytes. */
object BitmapCallbacks {
    /**
     * The bitmap scaled to width x height as an I420 frame (Y plane, then U and V at quarter size;
     * BT.601 limited range): width * height * 3 / 2 bytes. Odd sizes are rounded down to even.
     */
    @JvmStatic
    fun toByteArray(width: Int, height: Int, bitmap: Bitmap): ByteArray? {
        val w = width and 1.inv()
        val h = height and 1.inv()
        if (w <= 0 || h <= 0 || bitmap.isRecycled) return null
        val scaled = if (bitmap.width == w && bitmap.height == h) bitmap else Bitmap.createScaledBitmap(bitmap, w, h, true)
        val argb = IntArray(w * h)
        scaled.getPixels(argb, 0, w, 0, 0, w, h)
        val frame = ByteArray(w * h * 3 / 2)
        var uIndex = w * h
        var vIndex = uIndex + w * h / 4
        for (j in 0 until h) {
            for (i in 0 until w) {
                val c = argb[j * w + i]
                val r = (c shr 16) and 0xff
                val g = (c shr 8) and 0xff
                val b = c and 0xff
                frame[j * w + i] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
                if (j % 2 == 0 && i % 2 == 0) {
                    frame[uIndex++] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                    frame[vIndex++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
                }
            }
        }
        if (scaled !== bitmap) scaled.recycle()
        return frame
    }
}
