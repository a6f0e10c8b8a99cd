/*
 * Holds one box-group record that Gson reads from JSON, mapping snake_case keys such as gift_id to
 * camelCase properties.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves it null.
 */
data class KtvBoxGroup(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("num")
    var num: Int? = null,
    @SerializedName("gift_id")
    var giftId: Int? = null,
    @SerializedName("gift_num")
    var giftNum: Int? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("status")
    var status: Int? = null
)
