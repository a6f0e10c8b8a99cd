/*
 * Holds one hit record read by Gson, with each field bound to the JSON key in its SerializedName
 * and nested beans for the medal, song, share and user data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults; the "day" key fills time.
 */
data class HitRecord(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("mv")
    var mv: MV? = null,
    @SerializedName("medal")
    var medal: Medal? = null,
    @SerializedName("song")
    var song: Song? = null,
    @SerializedName("share")
    var share: HitShare? = null,
    @SerializedName("rank")
    var rank: Int? = 0,
    @SerializedName("day")
    var time: Long = 0,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("medal_count")
    var medalCount: Int? = null,
    @SerializedName("medal_last_hour")
    var medalLatestHour: String? = null,
    @SerializedName("medal_last")
    var medalLatestMd: Long? = null,
    @SerializedName("medal_user")
    var medalUser: User? = null,
    @SerializedName("extra_info")
    var extraInfo: MedalExtra? = null,
    @SerializedName("copywriter")
    val medalCopyWriter: MedalCopyWriter? = null
)
