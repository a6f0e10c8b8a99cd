/*
 * Holds tag data from JSON; text and suitId keep their property names as keys, and only suitId can
 * change.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class RightTagBean(
    val text: String,
    @SerializedName("tag_id")
    val tagId: String,
    @SerializedName("expire_time")
    val expireTime: Long,
    @SerializedName("is_longtime_show")
    val isLongtimeShow: Boolean,
    var suitId:Long
)
