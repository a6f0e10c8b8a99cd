package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A tag shown on an MV card. Server badges carry their type, text and colours; tags that the app
 * builds itself set isLocal and take their text colour and background from resources.
 */
class RecommendBadge {
    @SerializedName("type")
    var type: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("text_color")
    var textColor: String? = null
    @SerializedName("bkg_color")
    var bkgColor: String? = null
    @SerializedName("bkg_gradient_colors")
    var bkgGradientColors: List<String>? = null
    @SerializedName("icon")
    var icon: ImageInfo? = null

    @Transient
    var textColorRes: Int? = null
    @Transient
    var bkgRes: Int? = null
    @Transient
    var isLocal: Boolean = false
}
