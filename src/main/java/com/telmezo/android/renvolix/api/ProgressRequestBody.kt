/*
 * Streams a file as an OkHttp request body, reading at most 8 KiB at a time into the sink's
 * buffer. It flushes after each chunk, so the listener's progress follows the bytes passed on to
 * the network.
 */
package com.telmezo.android.renvolix.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/** A file upload body that reports the bytes written so far to the listener as it is sent. */
class ProgressRequestBody(
    private val file: File,
    private val listener: UploadProgressListener<*>?,
    private val mediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()
) : RequestBody() {

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                // read returns -1 at end of file. For a 20 KiB file, the listener sees 8192, 16384
                // and then 20480 out of 20480.
                val read = source.read(sink.buffer, SEGMENT_SIZE)
                if (read == -1L) break
                written += read
                sink.flush()
                listener?.updateProgress(written, total)
            }
        }
    }

    private companion object {
        const val SEGMENT_SIZE = 8 * 1024L
    }
}
