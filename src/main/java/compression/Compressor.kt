package compression

import java.io.ByteArrayOutputStream
import java.util.zip.Inflater

/**
 * The socket's compressed frames: their payload is taken as zlib (deflate) data, the codec the
 * frame marker stands for here (the files do not name it: README, values the files don't give).
 */
object Compressor {
    /** The inflated bytes; a payload that is not zlib data gives an empty array. */
    @JvmStatic
    fun uncompress(data: ByteArray): ByteArray {
        val inflater = Inflater()
        return try {
            inflater.setInput(data)
            val out = ByteArrayOutputStream(data.size * 2)
            val buffer = ByteArray(4096)
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, n)
            }
            out.toByteArray()
        } catch (e: java.util.zip.DataFormatException) {
            ByteArray(0)
        } finally {
            inflater.end()
        }
    }
}
