package sound

import kotlin.math.log10

/** Levels of 16-bit little-endian PCM. */
object AudioCalc {
    /** The loudness of the samples in dB: 10 * log10(mean square); 0 for silence or no samples. */
    @JvmStatic
    fun compute(pcm: ByteArray): Double {
        val samples = pcm.size / 2
        if (samples == 0) return 0.0
        var sum = 0.0
        for (i in 0 until samples) {
            val s = ((pcm[2 * i + 1].toInt() shl 8) or (pcm[2 * i].toInt() and 0xff)).toShort().toDouble()
            sum += s * s
        }
        val mean = sum / samples
        return if (mean <= 1.0) 0.0 else 10 * log10(mean)
    }
}
