/*
 * Logs the URL of each finished or failed image download under a separate success or failure tag,
 * ignoring the saved file path.
 */
package com.telmezo.android.renvolix.section.debug

import android.util.Log
import image.DownloadCallback

class DownloadListener : DownloadCallback {
    override fun onDownloadSuccess(url: String, filePath: String) {
        Log.i("artist_download_success", "$url")
    }

    override fun onDownloadFailed(url: String) {
        Log.i("artist_download_fail", "$url")
    }
}
