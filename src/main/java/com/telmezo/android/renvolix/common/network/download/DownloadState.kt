package com.telmezo.android.renvolix.common.network.download

/**
 * The life of one download, in the order it goes through them; DOWNLOAD_ERROR may follow any of
 * PREPARING or DOWNLOADING.
 */
enum class DownloadState {
    NOT_START, PREPARING, DOWNLOADING, DOWNLOAD_COMPLETE, DOWNLOAD_ERROR
}
