/*
 * Gson-mapped time window holding a list of gift boxes and a level. boxList has no default, so
 * Kotlin callers must pass it. equals and hashCode cover all four properties, so two carriages
 * match only when their boxes match in order.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

//礼物宝箱
data class ChristmasCarriage(
    @SerializedName("start_time")
    val startTime: Long = 0,

    @SerializedName("end_time")
    val endTime: Long = 0,

    @SerializedName("box_list")
    val boxList: List<ChristmasBox>?,

    @SerializedName("level")
    val level: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChristmasCarriage) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (boxList != other.boxList) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        // A null boxList adds 0 while an empty list adds 1, so the two hash apart and also fail
        // equals.
        result = 31 * result + (boxList?.hashCode() ?: 0)
        result = 31 * result + level.hashCode()
        return result
    }
}
