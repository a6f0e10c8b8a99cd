/*
 * Mutable UI state for one tag font choice. type holds one of the companion constants, and
 * downloadProgress tracks the download while it runs.
 */
package com.telmezo.android.renvolix.data.bean

class CustomTagFontUIState(
    var fontImgUrl: ImageInfo? = null,
    var type: Int? = null, // 0:系统提供 1开放提供并已经下载完成，2开放提供但还未下载 ，3开放提供正在下载
    var id: String? = null,
    var downloadProgress: Float? = null
) {
    companion object {
        const val TYPE_SYSTEM = 0
        const val TYPE_DOWNLOAD_SUCCESS = 1
        const val TYPE_NEED_DOWNLOAD = 2
        const val TYPE_DOWNLOADING = 3
    }

}
