package com.telmezo.android.renvolix.common.network.download

import android.text.TextUtils

class DownloadInfo(
    url: String,
    priority: DownloadPriority? = DownloadPriority.NORMAL,
    retryCount: Int = 1,
    downloadDir: String,
    downloadFileName: String = "",
    weight: Float? = 1.0f,
    password: String? = null,
    extras: HashMap<String, String>? = null,
    fileName: String = downloadFileName
) : DownloadInfoBase(url, priority ?: DownloadPriority.NORMAL, retryCount, downloadDir, fileName, weight, password, extras), Comparable<DownloadInfo> {

    /** The kind of file downloaded, where a caller gives one (1: an image). */
    var type: Int = 0

    /** A download into dir under fileName (the avatar and record callers' names). */
    constructor(url: String, priority: DownloadPriority?, dir: String, fileName: String) :
        this(url, priority, downloadDir = dir, downloadFileName = fileName)

    /** A download of a given kind into localDir as localFile. */
    constructor(url: String, type: Int, localDir: String, localFile: String) :
        this(url, downloadDir = localDir, downloadFileName = localFile) {
        this.type = type
    }

    companion object {
        /**
         * The result fails isValid because its url and file name are empty.
         */
        fun createEmpty() = DownloadInfo(url = "", downloadDir = "", downloadFileName = "", weight = 1.0f)

        fun isValid(info: DownloadInfo?): Boolean {
            return info != null && !TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.downloadFileName)
        }
    }

    /**
     * A higher priority ordinal sorts first; within one priority, the smaller sequence runs first.
     */
    override fun compareTo(another: DownloadInfo): Int {
        return if (priority == another.priority) {
            sequence - another.sequence
        } else {
            // For example, ordinals 2 and 0 give 0 - 2 = -2, so the ordinal-2 info comes first.
            another.priority.ordinal - priority.ordinal
        }
    }
}
