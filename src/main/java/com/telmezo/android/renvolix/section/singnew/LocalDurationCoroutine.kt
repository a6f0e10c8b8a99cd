/*
 * Reads a media file's duration in milliseconds from its metadata. It returns null when the
 * duration key is missing and 0 when reading throws.
 */
package com.telmezo.android.renvolix.section.singnew

import android.media.MediaMetadataRetriever

class LocalDurationCoroutine internal constructor(
    private val path: String
) {
    operator fun invoke(): Long? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(path)
            val s = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            s?.toLong()
        } catch (e: Exception) {
            0L
        } finally {
            // Errors from release are ignored so they cannot replace the result.
            runCatching { mmr.release() }
        }
    }
}
