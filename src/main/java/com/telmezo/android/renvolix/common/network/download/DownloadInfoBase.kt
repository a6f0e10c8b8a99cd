/*
 * Holds one download's URL, target location, retry settings and live state, and derives everything
 * else from the file system. The final path is downloadDir plus downloadFileName, and the
 * temporary path adds ".tmp" to that name. Sizes are read from those files, and getProgress turns
 * them into a percentage against totalSize. Equality and hashing go by URL, so sets of infos such
 * as the manager's downloadingInfos treat two infos with the same non-empty URL as one download.
 */
package com.telmezo.android.renvolix.common.network.download

import android.text.TextUtils
import com.telmezo.android.renvolix.common.storage.StoragePaths
import java.io.File

open class DownloadInfoBase {
    val url: String
    val priority: DownloadPriority
    val retryCount: Int
    var sequence: Int = 0 //设置任务执行顺序，数字越小顺序越高
    var retries: Int = 0
    var downloadDir: String
    var downloadFileName: String
    var etag: String? = null
    var password: String? = null
    var extras: HashMap<String, String>? = null
    var totalSize: Long = 0L
    var downloadedBytes: Long = 0L
    var state: DownloadState = DownloadState.NOT_START
    var weight: Float = 1.0f
    var startTime: Long = 0L
    var isPaused: Boolean = false
    var isRangeRequest = false
    var errorCode: Int = 0
    var listener: DownloadListener? = null

    /**
     * The directory comes from StoragePaths.getDownloadPath() and the file name from
     * fileNameFromUrl(url).
     */
    constructor(url: String, priority: DownloadPriority, retryCount: Int) {
        this.url = url
        this.priority = priority
        this.retryCount = retryCount
        this.downloadDir = StoragePaths.getDownloadPath()
        this.downloadFileName = generateFileName()
    }

    /**
     * Runs the three-argument constructor first, so the default directory and URL-derived name are
     * computed and then replaced by the given ones; a null weight leaves the default 1.0f.
     */
    constructor(
        url: String,
        priority: DownloadPriority,
        retryCount: Int,
        downloadDir: String,
        downloadFileName: String,
        weight: Float?,
        password: String?,
        extras: HashMap<String, String>?
    ) : this(url, priority, retryCount) {
        this.downloadDir = downloadDir
        this.downloadFileName = downloadFileName
        weight?.let { this.weight = weight }
        this.password = password
        this.extras = extras
    }

    private fun generateFileName(): String {
        return fileNameFromUrl(url)
    }

    /** The getters below, for the callers that read them as properties. */
    val isDownloaded: Boolean
        @JvmName("isDownloadedValue") get() = isDownloaded()

    val finalFileSize: Long
        @JvmName("finalFileSizeValue") get() = getFinalFileSize()

    val finalFilePath: String
        @JvmName("finalFilePathValue") get() = getFinalFilePath()

    val tempFilePath: String
        @JvmName("tempFilePathValue") get() = getTempFilePath()

    // True when the info is valid and its temporary file already exists
    fun isDownloaded(): Boolean {
        return isValid(
            this
        ) && !TextUtils.isEmpty(getTempFilePath()) && File(
            getTempFilePath()
        ).exists()
    }

    fun getTempFileName(): String {
        // For a downloadFileName of "a.mp3" this gives "a.mp3.tmp".
        return "$downloadFileName.tmp"
    }

    fun getFinalFileSize(): Long {
        // An empty path, which happens when downloadFileName is empty, and a missing file both
        // give 0.
        if (TextUtils.isEmpty(getFinalFilePath())) {
            return 0
        }
        val file = File(getFinalFilePath())
        return if (file.exists()) {
            file.length()
        } else {
            0
        }
    }

    /** getProgress() and getFinalFilePath(), for the callers that read them as properties. */
    val progress: Int
        @JvmName("progressValue") get() = getProgress()
    val fullPath: String
        @JvmName("fullPathValue") get() = getFinalFilePath()

    fun getFinalFilePath(): String {
        // With downloadDir "/d" and name "a.mp3" this gives "/d/a.mp3"; an empty name gives "",
        // which the size getters treat as size 0.
        return if (downloadFileName.isNotEmpty()) {
            "$downloadDir${File.separator}${downloadFileName}"
        } else {
            ""
        }
    }

    fun getTempFilePath(): String {
        return if (downloadFileName.isNotEmpty()) {
            "$downloadDir${File.separator}${getTempFileName()}"
        } else {
            ""
        }
    }

    fun getTempFileSize(): Long {
        if (TextUtils.isEmpty(getTempFilePath())) {
            return 0
        }
        val file = File(getTempFilePath())
        return if (file.exists()) {
            file.length()
        } else {
            0
        }
    }

    /**
     * Besides returning the percentage, this rewrites downloadedBytes from the files for every
     * state except DOWNLOADING with a non-zero count, so reading progress changes the stored byte
     * count.
     */
    fun getProgress(): Int {
        if (totalSize == 0L)
            return 0

        downloadedBytes = when (state) {
            // Before, during preparation and after a failure, a partial temp file is preferred,
            // and the final file is used only when no temp bytes exist.
            DownloadState.NOT_START, DownloadState.PREPARING, DownloadState.DOWNLOAD_ERROR -> {
                if (getTempFileSize() == 0L) getFinalFileSize() else getTempFileSize()
            }
            DownloadState.DOWNLOADING ->
                if (downloadedBytes == 0L)
                    getTempFileSize()
                else
                    downloadedBytes
            DownloadState.DOWNLOAD_COMPLETE -> {
                getFinalFileSize()
            }
        }

        // Integer division truncates, so 199 of 200 bytes gives 99; the clamp keeps a file larger
        // than totalSize at 100.
        return (downloadedBytes * 100 / totalSize).toInt().coerceIn(0, 100)
    }

    override fun equals(other: Any?): Boolean {
        // Only DownloadInfo instances can compare equal, and an empty URL never matches anything,
        // so hashCode falls back to identity in that case to stay consistent.
        if (other !is DownloadInfo) {
            return false
        }
        return !TextUtils.isEmpty(url) && url == other.url
    }

    override fun hashCode(): Int {
        return if (TextUtils.isEmpty(url)) {
            super.hashCode()
        } else {
            url.hashCode()
        }
    }

    override fun toString(): String {
        return "DownloadInfo: [ url = $url, downloadFileName = $downloadFileName ]"
    }

    companion object {
        /**
         * Both url and downloadFileName must be non-empty; isDownloaded and the path getters
         * depend on this.
         */
        fun isValid(info: DownloadInfoBase?): Boolean {
            return info != null && !TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.downloadFileName)
        }
    }
}
