/*
 * Gson-mapped activity banner block carrying an event link, a new-tag flag, a description and the
 * list of banner items to show.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ActivityBannerBean(
        @SerializedName("event_open_url")
        val eventOpenUrl: String? = null,
        @SerializedName("event_new_tag")
        val eventNewTag: Int = 0,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("banners")
        val banners: List<ActivityBannerItem>? = null
)
