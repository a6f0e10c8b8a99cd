/*
 * A closed set of four download states, each a singleton that carries its own name as content.
 */
package com.telmezo.android.renvolix.live.data

sealed class DownloadStatus(val content: String) {
    object START: DownloadStatus("START")
    object ERROR: DownloadStatus("ERROR")
    object COMPLETE: DownloadStatus("COMPLETE")
    object CANCEL: DownloadStatus("CANCEL")
}
