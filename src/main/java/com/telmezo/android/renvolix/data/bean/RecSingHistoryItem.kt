package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RecSingHistoryItem(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("id_str")
        var idStr: String? = null,
        @SerializedName("data")
        var data: Song? = null
) {
    companion object {
        /**
         * 音乐视频
         */
        const val TYPE_MUSIC_VIDEO = "music_video"

        /**
         * 单曲
         */
        const val TYPE_SONG = "song"

        /**
         * 半成品MV
         */
        const val TYPE_SEMI_MV = "semi_mv"
    }

    /** isMusicVideo(), for the callers that read it as a property. */
    val isMusicVideo
        @JvmName("isMusicVideoValue") get() = isMusicVideo()

    /**
     * These are exact string matches. A null or unknown type makes all three checks false.
     */
    fun isMusicVideo() = type == TYPE_MUSIC_VIDEO

    /** isSemiMv(), for the callers that read it as a property. */
    val isSemiMv
        @JvmName("isSemiMvValue") get() = isSemiMv()

    fun isSemiMv() = type == TYPE_SEMI_MV

    /** isSong(), for the callers that read it as a property. */
    val isSong
        @JvmName("isSongValue") get() = isSong()

    fun isSong() = type == TYPE_SONG

    /**
     * This is null whenever data is not an MV instance, even if type says music_video.
     */
    val mv: MV?
        get() = data as? MV

    fun convertSong() {
    }
}
