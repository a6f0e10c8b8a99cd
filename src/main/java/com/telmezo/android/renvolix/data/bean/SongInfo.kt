/*
 * Gson-mapped song detail that bundles the song, a tab string, guide, semi and audition MVs, guide
 * info, feeling, rating and recommended-room data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Only song and tab lack default values, so Kotlin callers must always pass them, even if as null.
 */
data class SongInfo(
        @SerializedName("song")
        var song: Song?,
        @SerializedName("tab")
        var tab: String?,
        @SerializedName("guide_mv")
        var guideMv: MV? = null,
        @SerializedName("semi_mv")
        var semiMv: MV? = null,
        @SerializedName("guide_info")
        var guideInfo: GuideInfo? = null,
        @SerializedName("audition_mv")
        var auditionMv: MV? = null,
        @SerializedName("feeling")
        var feeling: SongFeeling? = null,
        @SerializedName("rate_info")
        var rateInfo: SongRateInfo? = null,
        @SerializedName("rec_room")
        var roomFeed: SongRecRoom? = null,
        @SerializedName("latest_challenged")
        var latestChallenged: Boolean? = null
)
