/*
 * Wraps one guide entry with an MV payload and tracks its local download in mutable fields.
 * checkDownloadState asks SongDownloadHelper whether the chosen resource URL is cached and sets
 * state, progress and local path to match. isDownloadComplete then reads those fields.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.widget.SongLeadUgcGuideAdapter

data class MvUgcGuideDataItem(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("id_str") val idStr: String? = null,
    @SerializedName("data") val data: MV? = null
) {
    companion object {
        const val STATE_NO_DOWNLOAD = 0
        const val STATE_DOWNLOADING = 1
        const val TYPE_OFFICIAL_MV = "official_mv"
        const val TYPE_MUSIC_VIDEO = "music_video"
        const val TYPE_SEMI_MV = "semi_mv"

        const val STATE_DOWNLOAD_FAIL = 2
        const val STATE_DOWNLOAD_COMPLETE = 3
    }

    var downloadState: Int = STATE_NO_DOWNLOAD
    var downloadProgress: Int = 0
    var localGuidePath: String = ""

    var downloadListener: SongLeadUgcGuideAdapter.DownloadProgressListener? = null


    /**
     * Returns false when there is no data or no download URL, so the helper is consulted only for
     * a non-empty URL.
     */
    private fun isUgcGuideExist(): Boolean {
        if (data == null) return false
        val downloadUrl = getDownloadResourceUrl()
        if (downloadUrl.isNullOrEmpty()) return false

        return SongDownloadHelper.getInstance(App.context).isUrlCached(downloadUrl)
    }


    fun checkDownloadState() {
        if (isUgcGuideExist()) {
            downloadState = STATE_DOWNLOAD_COMPLETE
            downloadProgress = 100
            // The ?: fallback only satisfies the type; isUgcGuideExist has already shown the URL
            // is non-empty.
            localGuidePath = SongDownloadHelper.getInstance(App.context).getLocalPathOf(getDownloadResourceUrl()
                ?: "")
        } else {
            downloadState = STATE_NO_DOWNLOAD
            downloadProgress = 0
            localGuidePath = ""
        }
    }

    // Play type 3 downloads the sound track URL instead of the video URL
    fun getDownloadResourceUrl(): String? {
        return if (data == null) null else if (data.playType == 3) data.videoSoundUrl else data.videoUrl
    }

    /** isDownloadComplete(), for the callers that read it as a property. */
    val isDownloadComplete
        /**
         * JvmName keeps this getter's JVM name from clashing with the isDownloadComplete()
         * function.
         */
        @JvmName("isDownloadCompleteValue") get() = isDownloadComplete()

    /**
     * Both fields must agree: a DOWNLOADING item at progress 100, or a COMPLETE item at any other
     * progress, still reads false.
     */
    fun isDownloadComplete() = downloadState == STATE_DOWNLOAD_COMPLETE
            && downloadProgress == 100
}
