/*
 * Triggers one media-scanner pass over a single file path. Construction connects, the connected
 * callback requests the scan, and the completion callback disconnects. Each step logs and swallows
 * its own exceptions.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import logging.Logger2

/***
 * Used to scan file in a media library for old Android(< Build.VERSION_CODES.Q)
 */
class MediaScanClient(context: Context, private val filePath: String) :
    MediaScannerConnection.MediaScannerConnectionClient {
    private var connection: MediaScannerConnection? = null

    override fun onMediaScannerConnected() {
        try {
            connection!!.scanFile(filePath, null)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        try {
            connection!!.disconnect()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * This block must stay below the connection declaration. Initializers run in order, so an
     * earlier init would have its connection reset to null.
     */
    init {
        try {
            connection = MediaScannerConnection(context, this)
            connection!!.connect()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
