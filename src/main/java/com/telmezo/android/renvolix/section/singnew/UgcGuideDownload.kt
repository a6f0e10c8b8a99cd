package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem

/**
 * The ugc-guide download states as the guide item keeps them (MvUgcGuideDataItem.downloadState numbers).
 */
object DownloadState {
    const val WAITING = MvUgcGuideDataItem.STATE_NO_DOWNLOAD
    const val PROCESSING = MvUgcGuideDataItem.STATE_DOWNLOADING
    const val CANCELED = MvUgcGuideDataItem.STATE_DOWNLOAD_FAIL
    const val FINISHED = MvUgcGuideDataItem.STATE_DOWNLOAD_COMPLETE
}

/** One emission of a guide download: its state as a DownloadState number, the local file and the percent done. */
class DownloadItem(val state: Int, val path: String?, val progress: Int) {
    companion object {
        fun of(info: DownloadInfo): DownloadItem {
            val state = when (info.state) {
                com.telmezo.android.renvolix.common.network.download.DownloadState.DOWNLOAD_COMPLETE -> DownloadState.FINISHED
                com.telmezo.android.renvolix.common.network.download.DownloadState.PREPARING,
                com.telmezo.android.renvolix.common.network.download.DownloadState.DOWNLOADING -> DownloadState.PROCESSING
                com.telmezo.android.renvolix.common.network.download.DownloadState.DOWNLOAD_ERROR -> DownloadState.CANCELED
                else -> DownloadState.WAITING
            }
            return DownloadItem(state, info.fullPath.ifEmpty { null }, info.progress)
        }
    }
}

/** The guide's download URL (it follows the item's MV, so setting it keeps what the MV gives). */
var MvUgcGuideDataItem.downloadResourceUrl: String?
    get() = getDownloadResourceUrl()
    set(value) {}

/** The guide's downloaded file, kept in localGuidePath ("" = none). */
var MvUgcGuideDataItem.downloadResourceLocal: String?
    get() = localGuidePath.ifEmpty { null }
    set(value) { localGuidePath = value ?: "" }
