/*
 * Turns 16-bit little-endian PCM into a loudness value, 10·log10(1 + mean absolute sample
 * magnitude).
 */
package app.avatar

import kotlin.math.abs
import kotlin.math.log10

object LoudnessCalculator {

    /**
     * PCM loudness
     */
    @JvmStatic
    fun computeLoudness(buffer: ByteArray): Double {
        var sum = 0.0
        var i = 0
        while (i < buffer.size) {
            // Reads two bytes per step, so the buffer length must be even or the last read goes
            // out of bounds.
            var sample = ((buffer[i].toInt() and 0xFF) + ((buffer[i + 1].toInt() and 0xFF) shl 8))
            if (sample >= 0x8000) {
                // Negative samples are folded to 0xFFFF - sample, so 0xFFFF (-1) becomes 0.
                sample = 0xFFFF - sample
            }
            sum += abs(sample)
            i += 2
        }
        // An empty buffer gives 0.0 / 0, so the result is NaN.
        sum = sum / (buffer.size / 2)
        return 10 * log10(1 + sum)
    }
}
