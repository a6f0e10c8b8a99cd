package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The sender's wealth level as the gift panel's response gives it ("wealth_hierarchy"): the gift
 * panel compares a gift's required wealth level with level. The JSON names of the fields after
 * level are placeholders (the files give no others).
 */
data class UserWealthHierarchyData(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("value") val value: Int = 0,
    @SerializedName("icon") val icon: String = "",
    /** The wealth level page's url, the experience toward the next level, and the speed-up (rate, seconds left). */
    @SerializedName("details") val details: String? = null,
    @SerializedName("experience") val experience: Int? = null,
    @SerializedName("speed_up_times") val speedUpTimes: Float? = null,
    @SerializedName("speed_up_ts") val speedUpTs: Int? = null
)
