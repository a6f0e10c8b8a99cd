package com.telmezo.basic.utils

import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.formatDurationPadded
import com.telmezo.android.renvolix.utils.formatDurationShort
import com.telmezo.android.renvolix.utils.getTodayDate
import com.telmezo.android.renvolix.utils.isSameDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates and durations as text. Durations are in seconds: 65 gives "01:05", 3725 gives "1:02:05".
 */
object TimeUtils {

    const val ONE_DAY = 24 * 60 * 60 * 1000L

    /** "mm:ss", or "h:mm:ss" from one hour up. */
    @JvmStatic
    fun getDurationTimeStr(seconds: Long): String = formatDurationShort(seconds)

    /** As getDurationTimeStr; with withHour the hours are always shown, as "hh:mm:ss". */
    @JvmStatic
    fun formatTime(seconds: Long, withHour: Boolean = false): String =
        if (withHour) formatDurationPadded(seconds) else formatDurationShort(seconds)

    /** Minutes and seconds, "mm:ss"; the minutes go past 59 rather than into hours. */
    @JvmStatic
    fun formatDurationSecondMMSS(seconds: Long): String =
        String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    @JvmStatic
    fun formatDurationSecondHHMMSS(seconds: Long): String = formatDurationPadded(seconds)

    /** A countdown as "HH:MM" (hours and whole minutes; "00:00" under a minute). */
    @JvmStatic
    fun formatDurationMuiltHHMM(seconds: Long): String {
        val s = seconds.coerceAtLeast(0L)
        return String.format(Locale.getDefault(), "%02d:%02d", s / 3600, s / 60 % 60)
    }

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun currentDate(): String = getTodayDate()

    @JvmStatic
    fun getSysDate(pattern: String = "yyyy-MM-dd"): String = getCustomerDate(System.currentTimeMillis(), pattern)

    @JvmStatic
    fun getSysTime(pattern: String): String = getCustomerDate(System.currentTimeMillis(), pattern)

    @JvmStatic
    fun getCustomerDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** Calendar days between the two dates, whichever comes first. */
    @JvmStatic
    fun differentDays(date1: Date, date2: Date): Int = daysBetween(date1.time, date2.time)

    @JvmStatic
    fun isTheSameDay(time1: Long, time2: Long): Boolean = isSameDay(time1, time2)

    /** True when timeMillis lies within the last days days. */
    @JvmStatic
    fun isInLastXDays(days: Int, timeMillis: Long): Boolean =
        System.currentTimeMillis() - timeMillis <= days * ONE_DAY
}
