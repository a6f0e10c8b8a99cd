package com.telmezo.android.renvolix.section.sing.download

import java.io.Closeable
import java.io.IOException

/** Closes the download's streams, skipping nulls; a failing close doesn't stop the others. */
object StreamCloser {
    @JvmStatic
    fun closeAll(vararg streams: Closeable?) {
        for (stream in streams) {
            try {
                stream?.close()
            } catch (ignore: IOException) {
            }
        }
    }
}
