/*
 * Decides whether the current server time falls inside a daily window of seconds since local
 * midnight, and also on a listed day when the repeat is weekly or monthly.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ServerConfig

import java.util.Calendar

data class TimeLimit(
    @SerializedName("start") val start: Long = -1L,
    @SerializedName("end") val end: Long = -1L,
    @SerializedName("repeat") val repeat: String? = null,
    @SerializedName("days") val days: List<Int>? = null
) {
    /** isAvalableNow(), for the callers that read it as a property. */
    val isAvalableNow: Boolean
        /**
         * The JvmName keeps this getter from clashing on the JVM with the isAvalableNow() function
         * of the same signature.
         */
        @JvmName("isAvalableNowProperty") get() = isAvalableNow()

    fun isAvalableNow(): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = ServerConfig.getCurrentTime()

        //get current time in seconds
        val curTime = calendar.get(Calendar.HOUR_OF_DAY) * 3600L +
                calendar.get(Calendar.MINUTE) * 60L +
                calendar.get(Calendar.SECOND)

        // The window is inclusive and counted in seconds since midnight, and a negative start or a
        // zero end makes it never available; 09:30 gives 34200, inside 32400..36000.
        val intervalAvalable = start >= 0 && end > 0 && curTime >= start && curTime <= end

        // Weekly maps Monday to 1 and Sunday to 7, since Sunday gives (1+5)%7+1 = 7; null days
        // make the check null, and ?: turns that into false.
        val repeatAvalable = when (repeat) {
            //Sun->Sat: 1..7, need converting
            "weekly" -> days?.contains((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)
            "monthly" -> days?.contains(calendar.get(Calendar.DAY_OF_MONTH))
            "daily" -> true
            else -> true
        } ?: false

        return intervalAvalable && repeatAvalable
    }
}
