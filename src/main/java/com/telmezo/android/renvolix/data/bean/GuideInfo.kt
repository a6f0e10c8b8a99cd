/*
 * Guide settings: an integer display type, label and title text, and a nested MV object read from
 * guide_mv; each stays null when its key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GuideInfo(
        @SerializedName("display_type")
        var display_type: Int? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("guide_mv")
        var guideMv: MV? = null
)
