/*
 * Builds animated GIFs from bitmaps and picks timestamps for sampling video frames. encodeToGif
 * encodes every frame into memory first, then writes the bytes to a new file named by the current
 * time under the given folder, creating the folder if needed. getFrameTimes does not depend on it
 * and returns six positions a caller can extract as those frames.
 */
package com.telmezo.android.renvolix.section.singnew.publish

import android.graphics.Bitmap
import com.telmezo.basic.media.gif.AnimatedGifEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object GifMaker {
    @Throws(IOException::class)
    fun encodeToGif(
        data: List<Bitmap>,
        repeat: Int,
        frequency: Int,
        parentPath: String
    ): String {
        // All frames are encoded into memory before any file is created, so an encoder exception
        // leaves no file behind.
        val encoder = AnimatedGifEncoder()
        val byteOutputStream = ByteArrayOutputStream()
        encoder.start(byteOutputStream)
        encoder.setRepeat(repeat)
        encoder.setDelay(frequency)
        for (bitmap in data) {
            encoder.addFrame(bitmap)
        }
        encoder.finish()
        if (!File(parentPath).exists())  File(parentPath).mkdirs()
        val gifPath = "$parentPath${File.separator}${System.currentTimeMillis()}.gif"
        val fos = FileOutputStream(gifPath)
        byteOutputStream.writeTo(fos)
        fos.flush()
        byteOutputStream.flush()
        byteOutputStream.close()
        fos.close()
        return gifPath
    }

    // Six times 100 ms apart around currentTime, shifted to stay inside the start and end
    fun getFrameTimes(currentTime: Long, totalDuration: Long): List<Long> {
        // Worked example with totalDuration 10000: currentTime 1000 gives 800 to 1300, 150 gives
        // 150 to 650, and 9800 (at least 9700) gives 9300 to 9800.
        val gap = 200L
        return if (currentTime <= gap) {
            listOf(
                currentTime,
                currentTime + gap / 2,
                currentTime + gap,
                currentTime + gap * 3 / 2,
                currentTime + gap * 2,
                currentTime + gap * 5 / 2,
            )
        } else if (currentTime >= totalDuration - gap * 3 / 2) {
            listOf(
                currentTime - gap * 5 / 2,
                currentTime - gap * 2,
                currentTime - gap * 3 / 2,
                currentTime - gap,
                currentTime - gap / 2,
                currentTime,
            )
        } else {
            listOf(
                currentTime - gap,
                currentTime - gap / 2,
                currentTime,
                currentTime + gap / 2,
                currentTime + gap,
                currentTime + gap * 3 / 2,
            )
        }
    }

}
