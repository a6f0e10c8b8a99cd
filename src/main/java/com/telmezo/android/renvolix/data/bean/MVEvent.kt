/*
 * Gson-mapped event holding an open url, title, inscription items and video inscription text; only
 * openUrl and inscriptionItems may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MVEvent(
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("inscription_items")
        val inscriptionItems: SongTagsEventItem? = null,
        @SerializedName("video_inscription")
        val videoInscription: String = ""
)
