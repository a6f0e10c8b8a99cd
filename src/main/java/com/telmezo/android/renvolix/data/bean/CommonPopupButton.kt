package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * type falls back to 0 when the key is absent.
 */
data class CommonPopupButton(
    @SerializedName("type") val type: Int = 0,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("open_url") val openUrl: String? = null,
    @SerializedName("tips") val tips: String? = null
) {
    /** The button under the launch alert's names: text (desc), call_back (open url), subText (tips), status (type). */
    constructor(text: String?, call_back: String?, subText: String? = null, status: Int = 0) :
        this(type = status, desc = text, openUrl = call_back, tips = subText)
}
