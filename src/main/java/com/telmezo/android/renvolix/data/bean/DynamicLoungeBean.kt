/*
 * Holds the RoomInfo list parsed from an items field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DynamicLoungeBean(
    @SerializedName("items") var items: List<RoomInfo>? = null
)
