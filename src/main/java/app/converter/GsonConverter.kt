/*
 * Writes cache values as UTF-8 JSON to a stream and reads them back as the given Type, through the
 * Gson passed in or a default one.
 */
package app.converter

import cache.CacheConverter
import com.google.gson.Gson
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Type

/**
 * Stores cache values as JSON through Gson.
 */
class GsonConverter(private val gson: Gson = Gson()) : CacheConverter {

    override fun write(value: Any?, output: OutputStream) {
        val writer = OutputStreamWriter(output, Charsets.UTF_8)
        gson.toJson(value, writer)
        // Flush but no close: the buffered JSON reaches output while the caller keeps the stream
        // open.
        writer.flush()
    }

    override fun read(input: InputStream, type: Type): Any? =
        gson.fromJson<Any?>(InputStreamReader(input, Charsets.UTF_8), type)
}
