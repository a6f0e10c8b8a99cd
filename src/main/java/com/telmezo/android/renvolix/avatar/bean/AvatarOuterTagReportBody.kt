/*
 * Report body with a required event id and an optional numeric tag type.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarOuterTagReportBody(
    @SerializedName(value = "evt_id")
    val evtId: String,
    @SerializedName(value = "tag_type")
    val tagType: Int? = null
)
