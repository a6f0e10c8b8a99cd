/*
 * Gson-mapped badge for a feed tab, holding a start/end time pair, optional icon size and icon
 * string. Equality and hashing cover all five properties.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FeedTabBadge(
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("height")
    val height: Float?,
    @SerializedName("width")
    val width: Float?,
    @SerializedName("icon")
    val icon: String?
) {
    /**
     * Checks identity first, then each field in turn. The nullable Float and String values are
     * compared with Kotlin ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedTabBadge) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals with multiplier 31, treating null as 0.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }
}
