// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (not on Maven Central): reads
// an SVGA file from the assets or from a URL (downloaded once into SVGACache) on a background
// thread and hands its SVGAVideoEntity to the caller's ParseCompletion on the main thread, or
// calls onError. Both forms of the file are read: 2.x (zlib-compressed protobuf, whose params
// give the view box, fps and frames) and 1.x (a zip holding movie.spec JSON).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    init {
        this.context?.let { SVGACache.dir = java.io.File(it.cacheDir, "svga") }
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        SVGACache.dir = java.io.File(context.cacheDir, "svga")
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val ctx = context
        if (ctx == null) {
            callback?.let { mainHandler.post { it.onError() } }
            return
        }
        decode(callback) { ctx.assets.open(name).use { it.readBytes() } }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        decode(callback) {
            val file = SVGACache.cacheFile(SVGACache.buildCacheKey(url.toString()))
            if (file != null && file.exists()) {
                file.readBytes()
            } else {
                val bytes = url.openStream().use { it.readBytes() }
                file?.let { it.parentFile?.mkdirs(); it.writeBytes(bytes) }
                bytes
            }
        }
    }

    private fun decode(callback: ParseCompletion?, read: () -> ByteArray) {
        executor.execute {
            val entity = try {
                parse(read())
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (entity != null) callback?.onComplete(entity) else callback?.onError()
            }
        }
    }

    private fun parse(bytes: ByteArray): SVGAVideoEntity? {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            // This stub reads the zip in memory and looks only at its movie.spec entry, unlike
            // SVGAPlayer's parser, which unzips the file into its cache directory and loads the
            // animation's images as well.
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: return null
                    if (entry.name.endsWith("movie.spec")) {
                        val movie = JSONObject(String(zip.readBytes(), Charsets.UTF_8)).getJSONObject("movie")
                        val box = movie.getJSONObject("viewBox")
                        return SVGAVideoEntity(box.optDouble("width"), box.optDouble("height"),
                            movie.optInt("fps", 20), movie.optInt("frames"))
                    }
                }
            }
        }
        val movie = InflaterInputStream(ByteArrayInputStream(bytes)).use { inflate(it) }
        val params = ProtoReader(movie).field(2) ?: return null
        val reader = ProtoReader(params)
        return SVGAVideoEntity(reader.float(1).toDouble(), reader.float(2).toDouble(),
            reader.varint(3).toInt(), reader.varint(4).toInt())
    }

    private fun inflate(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        input.copyTo(out)
        return out.toByteArray()
    }

    /** Reads the fields of one protobuf message: length-delimited, fixed32 and varint. */
    private class ProtoReader(private val data: ByteArray) {
        private val lengths = HashMap<Int, ByteArray>()
        private val fixed32 = HashMap<Int, Int>()
        private val varints = HashMap<Int, Long>()

        init {
            var pos = 0
            fun readVarint(): Long {
                var result = 0L
                var shift = 0
                while (true) {
                    val b = data[pos++].toInt()
                    result = result or ((b and 0x7f).toLong() shl shift)
                    if (b and 0x80 == 0) return result
                    shift += 7
                }
            }
            var done = false
            while (!done && pos < data.size) {
                val key = readVarint()
                val field = (key ushr 3).toInt()
                // Only the first occurrence of each field number is kept, because getOrPut leaves
                // an earlier value in place. The protobuf decoding that SVGAPlayer uses keeps the
                // last value of a repeated scalar field and merges repeated embedded messages.
                // Wire types 3 and 4, the group markers, end the reading here, whereas a full
                // protobuf decoder reads through them.
                when ((key and 7).toInt()) {
                    0 -> varints.getOrPut(field) { readVarint() }
                    1 -> pos += 8
                    2 -> {
                        val len = readVarint().toInt()
                        lengths.getOrPut(field) { data.copyOfRange(pos, pos + len) }
                        pos += len
                    }
                    5 -> {
                        fixed32.getOrPut(field) {
                            ByteBuffer.wrap(data, pos, 4).order(ByteOrder.LITTLE_ENDIAN).int
                        }
                        pos += 4
                    }
                    else -> done = true
                }
            }
        }

        fun field(number: Int): ByteArray? = lengths[number]

        fun float(number: Int): Float = java.lang.Float.intBitsToFloat(fixed32[number] ?: 0)

        fun varint(number: Int): Long = varints[number] ?: 0L
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        fun shareParser(): SVGAParser = shared
    }
}
