/*
 * Gson maps push_switch and url into this class, and missing fields default to 0 and an empty
 * string.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GiftPushResponse(
        @SerializedName("push_switch")
        var pushSwitch: Int = 0,
        @SerializedName("url")
        var url: String = ""
)
