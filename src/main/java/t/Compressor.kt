/*
 * Compresses UTF-8 text to zlib bytes and inflates such bytes back. Each call makes its own
 * Deflater or Inflater and ends it in finally, so its native memory is freed even when a call
 * throws.
 */
package t

import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * zlib (deflate) compression of the small payloads that the app sends in stream side data.
 */
object Compressor {

    @JvmStatic
    fun compress(text: String): ByteArray {
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        try {
            deflater.setInput(text.toByteArray(Charsets.UTF_8))
            deflater.finish()
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(256)
            // finish() was called first, so this loop keeps going until the stream's tail is
            // written out.
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer))
            }
            return out.toByteArray()
        } finally {
            deflater.end()
        }
    }

    @JvmStatic
    fun uncompress(data: ByteArray): ByteArray {
        val inflater = Inflater()
        try {
            inflater.setInput(data)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(256)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                // A zero-byte inflate that needs more input or a dictionary would loop forever, so
                // cut-off data throws here instead.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw java.util.zip.DataFormatException("truncated data")
                }
                out.write(buffer, 0, count)
            }
            return out.toByteArray()
        } finally {
            inflater.end()
        }
    }
}
