/*
 * Gson-mapped banner carousel settings: auto play and interval, banner and guide MV lists, display
 * type, event link, tag and description.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * auto and eventNewTag default to 0 and interval to 5; banners and guideMvs have no default and
 * may be null.
 */
data class BannerList(
        @SerializedName("auto_play")
        var auto: Int = 0,
        @SerializedName("play_interval")
        var interval: Int = 5,
        @SerializedName("banners")
        var banners: List<Banner>?,
        @SerializedName("guide_mvs")
        var guideMvs: List<MV>?,
        @SerializedName("display_type") var displayType: Int = 0,
        @SerializedName("event_open_url")
        var eventOpenUrl: String? = null,
        @SerializedName("event_new_tag")
        var eventNewTag: Int = 0,
        @SerializedName("desc")
        var desc: String? = null
)
