/*
 * Top-level helpers that turn epoch timestamps, durations and counts into display strings, plus a
 * few same-day and time-range checks. Units differ by function. The time-ago, formatDate,
 * formatTime and formatTimestamp helpers take seconds, while formatTimeOrDate,
 * formatRelativeMillis, formatSmartTimestamp, formatChatTimestamp and formatTimeSmart take
 * milliseconds. The functions share no state: each builds its own Calendar and SimpleDateFormat,
 * except the three that accept a caller's formatter and overwrite its pattern. Labels come from
 * string resources through a passed Context or App.context, relative times are measured against
 * the device clock, and isInTimeRange uses ServerConfig's server time instead.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun formatTimeOrDate(timeInMillis: Long): String {
    // A negative input yields an empty string before App.context is read.
    if (timeInMillis < 0) {
        return ""
    }

    val context = App.context ?: return ""

    // One Calendar is read twice: first for the target's year, month and day-of-year, then reset
    // to now for the same fields. Comparing these fields picks the pattern.
    return SimpleDateFormat().let { sdf ->
        val c = Calendar.getInstance().also {
            it.timeInMillis = timeInMillis
        }
        val yearCurrent = c.get(Calendar.YEAR)
        val monthCurrent = c.get(Calendar.MONTH)
        val dayCurrent = c.get(Calendar.DAY_OF_YEAR)

        c.timeInMillis = System.currentTimeMillis()

        val yearNow = c.get(Calendar.YEAR)
        val monthNow = c.get(Calendar.MONTH)
        val dayNow = c.get(Calendar.DAY_OF_YEAR)

        try {
            when {
                yearNow == yearCurrent -> {
                    when {
                        // The day comparisons run only inside the same-year branch. A timestamp
                        // from 31 Dec seen on 1 Jan fails the year test and shows as yyyy/MM/dd,
                        // not as yesterday.
                        dayNow == dayCurrent -> {
                            sdf.applyPattern("HH:mm")
                            "${context.getString(R.string.chat_timestamp_today)}${sdf.format(
                                timeInMillis
                            )}"
                        }
                        // For example, a target on day 40 seen on day 41 matches here and gets the
                        // yesterday label followed by HH:mm.
                        dayNow == dayCurrent + 1 -> {
                            sdf.applyPattern("HH:mm")
                            "${context.getString(R.string.chat_timestamp_yesterday)}${sdf.format(
                                timeInMillis
                            )}"
                        }
                        // A same-month target that is neither today nor yesterday keeps its time.
                        // Earlier months in the same year show only MM/dd.
                        monthNow == monthCurrent -> {
                            sdf.applyPattern("MM/dd HH:mm")
                            sdf.format(timeInMillis)
                        }
                        else -> {
                            sdf.applyPattern("MM/dd")
                            sdf.format(timeInMillis)
                        }
                    }
                }
                else -> {
                    sdf.applyPattern("yyyy/MM/dd")
                    sdf.format(timeInMillis)
                }
            }
        } catch (e: Exception) {
            ""
        }
    }
}

fun formatIntCount(count: Int?, ctx: Context): String {
    if (count == null)
        return "0"
    // Count formatting moves to units of ten thousand from 10000 upward. For example, 12345
    // becomes "1.23" via %.2f of 12345/10000f, and the result is inserted into Song_Times1. The
    // %.2f step uses the default locale, so some locales print a comma as the decimal separator.
    if (count in 10000..99999) {
        return String.format(ctx.getString(R.string.Song_Times1), String.format("%.2f", count / 10000f))
    }
    if (count in 100000..999999) {
        return String.format(ctx.getString(R.string.Song_Times1), String.format("%.1f", count / 10000f))
    }
    // Integer division drops the fraction here: 1234567 / 10000 gives 123.
    if (count in 1000000..99999999) {
        return String.format(ctx.getString(R.string.Song_Times1), count / 10000)
    }
    // From one hundred million up to Int.MAX_VALUE, the unit is 100000000 with two decimals. For
    // example, 250000000 gives "2.50" in Song_Times2. Null and counts below 10000, negatives
    // included, fall through to plain digits.
    if (count in 100000000..Int.MAX_VALUE) {
        return String.format(ctx.getString(R.string.Song_Times2), String.format("%.2f", count / 100000000f))
    }
    return count.toString()
}

fun formatLongCount(count: Long?, ctx: Context): String {
    if (count == null)
        return "0"
    // Within 10000..10999, zero decimals are used, so 10500 prints "1" rather than "1.05". From
    // 11000, one decimal is shown, so 15000 prints "1.5".
    if (count in 10000..10999) {
        return String.format(ctx.getString(R.string.Song_Times1), String.format("%.0f", count / 10000f))
    }
    if (count in 11000..99999) {
        return String.format(ctx.getString(R.string.Song_Times1), String.format("%.1f", count / 10000f))
    }
    // From 100000 the value is truncated to whole ten-thousands, for example 2345678 gives "234".
    if (count in 100000..99999999) {
        return String.format(ctx.getString(R.string.Song_Times1), (count / 10000).toString())
    }
    // The hundred-million tier repeats the same scheme: "1" up to 109999999, then one decimal, so
    // 150000000 gives "1.5". From 1000000000 the value is a truncated integer, so 2500000000 gives
    // "25".
    if (count in 100000000..109999999) {
        return String.format(ctx.getString(R.string.Song_Times2), String.format("%.0f", count / 100_000_000f))
    }
    if (count in 110000000..999999999) {
        return String.format(ctx.getString(R.string.Song_Times2), String.format("%.1f", count / 100_000_000f))
    }
    if (count in 1000000000..Long.MAX_VALUE) {
        return String.format(ctx.getString(R.string.Song_Times2), (count / 100_000_000).toString())
    }
    return count.toString()
}

/**
 * Uses the same ladder and example results as formatLongCount, but reads strings from App.context
 * instead of a passed Context.
 */
fun formatLongCountDefault(count: Long?): String {
    if (count == null)
        return "0"
    if (count in 10000..10999) {
        return String.format(
            App.context.getString(R.string.Song_Times1),
            String.format("%.0f", count / 10000f)
        )
    }
    if (count in 11000..99999) {
        return String.format(
            App.context.getString(R.string.Song_Times1),
            String.format("%.1f", count / 10000f)
        )
    }
    if (count in 100_000..99_999_999) {
        return String.format(
            App.context.getString(R.string.Song_Times1),
            (count / 10000).toString()
        )
    }
    if (count in 100_000_000..109_999_999) {
        return String.format(
            App.context.getString(R.string.Song_Times2),
            String.format("%.0f", count / 100_000_000f)
        )
    }
    if (count in 110_000_000..999_999_999) {
        return String.format(
            App.context.getString(R.string.Song_Times2),
            String.format("%.1f", count / 100_000_000f)
        )
    }
    if (count in 1_000_000_000..Long.MAX_VALUE) {
        return String.format(
            App.context.getString(R.string.Song_Times2),
            (count / 100_000_000).toString()
        )
    }
    return count.toString()
}


fun formatTimeAgo(context: Context, timeInSecond: Long): String {
    // timePassed is in whole seconds. A future timestamp makes it negative, which matches no
    // branch and keeps the just-a-moment text.
    val timePassed = System.currentTimeMillis() / 1000 - timeInSecond
    var text = context.getString(R.string.Common_JustAMonentAgo)
    // Anything older than five days shows an absolute yyyy/MM/dd date in the device time zone
    // instead of a relative count.
    if (timePassed > 5 * 24 * 3600) {
        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = timeInSecond * 1000
        text = DateFormat.format("yyyy/MM/dd", cal).toString()
    } else if (timePassed > 24 * 3600) {
        // Counts are truncated: 90000 seconds passed gives 90000/86400 = 1 day.
        text = String.format(context.getString(R.string.Common_DayAgo), timePassed / 24 / 3600)
    } else if (timePassed > 3600) {
        text = String.format(context.getString(R.string.Common_HourAgo), timePassed / 3600)
    } else if (timePassed > 60) {
        text = String.format(context.getString(R.string.Common_MinuteAgo), timePassed / 60)
    }
    return text
}

fun formatTimeAgoLong(context: Context, timeInSecond: Long): String {
    val timePassed = System.currentTimeMillis() / 1000 - timeInSecond
    var text = context.getString(R.string.time_moment_ago)

    // A year is counted as 360 days and a month as 30 days. For example, 400 days passed gives 1
    // year, and 35 days gives 1 month.
    if (timePassed > 12 * 30 * 24 * 3_600) {
        text = String.format(context.getString(R.string.time_year_ago), timePassed / (12 * 30 * 24 * 3_600))
    } else if (timePassed > 30 * 24 * 3_600) {
        text = String.format(context.getString(R.string.time_month_ago), timePassed / (30 * 24 * 3_600))
    } else if (timePassed > 24 * 3_600) {
        text = String.format(context.getString(R.string.time_day_ago), timePassed / (24 * 3_600))
    } else if (timePassed > 3_600) {
        text = String.format(context.getString(R.string.time_hour_ago), timePassed / 3_600)
    } else if (timePassed > 60) {
        text = String.format(context.getString(R.string.time_minute_ago), timePassed / 60)
    }
    return text
}


fun formatRelativeMillis(timeInMillis: Long) :String {
    if (timeInMillis < 0) return ""
    val context = App.context ?: return ""

    // interval is in milliseconds. Negative values (future times) fall into the first branch.
    val interval = System.currentTimeMillis() - timeInMillis
    return when {
        interval < 60 * 1000 -> {
            context.getString(R.string.Common_JustAMonentAgo)
        }
        // The count is passed as a String format argument to getString. For example, 90 minutes
        // gives "1" in Common_HourAgo.
        interval < 3600 * 1000 -> {
            context.getString(R.string.Common_MinuteAgo, ((interval / 1000) / 60).toString())
        }
        interval < 24 * 3600 * 1000 -> {
            context.getString(R.string.Common_HourAgo, (((interval / 1000) / 60) / 60).toString())
        }
        // The bound is 518400000 ms, which fits in Int arithmetic. Six days or more switches to an
        // absolute yyyy/MM/dd date.
        interval < 6 * 24 * 3600 * 1000 -> {
            context.getString(R.string.Common_DayAgo, ((((interval / 1000) / 60) / 60) / 24).toString())
        }
        else -> {
            SimpleDateFormat("yyyy/MM/dd").format(timeInMillis)
        }
    }
}

fun isSameDay(timeStamp0: Long, timeStamp1: Long): Boolean {
    // Locale.JAPAN sets only the calendar's locale. The time zone stays the device default, so
    // "same day" means the same local calendar date.
    val c0 = Calendar.getInstance(Locale.JAPAN).apply {
        timeInMillis = timeStamp0
    }

    val y0 = c0.get(Calendar.YEAR)
    val m0 = c0.get(Calendar.MONTH)
    val d0 = c0.get(Calendar.DAY_OF_MONTH)

    val c1 = Calendar.getInstance(Locale.JAPAN).apply {
        timeInMillis = timeStamp1
    }

    val y1 = c1.get(Calendar.YEAR)
    val m1 = c1.get(Calendar.MONTH)
    val d1 = c1.get(Calendar.DAY_OF_MONTH)

    return y0 == y1 && m0 == m1 && d0 == d1
}


fun formatHourMinute(value: Long?): String? {
    // The input is in seconds. 3725 gives "1:02": hours are unpadded, minutes are padded to two
    // digits, and leftover seconds are dropped. Null returns null.
    return value?.let { "${it / 3600}:${(it % 3600 / 60).let { minute -> if (minute < 10) "0$minute" else minute.toString() }}" }
}



fun isSameDate(time0: Long,time1: Long): Boolean {
    // One shared DateFormat calendar is reused for both timestamps. Each set of fields is read
    // before the calendar is moved to the second time.
    val df = java.text.DateFormat.getDateInstance()
    df.calendar.timeInMillis = time0
    val y0 = df.calendar.get(Calendar.YEAR)
    val m0 = df.calendar.get(Calendar.MONTH) + 1
    val d0 = df.calendar.get(Calendar.DAY_OF_YEAR)
    df.calendar.timeInMillis = time1
    val y1 = df.calendar.get(Calendar.YEAR)
    val m1 = df.calendar.get(Calendar.MONTH) + 1
    val d1 = df.calendar.get(Calendar.DAY_OF_YEAR)
    // All three fields must match. Because DAY_OF_YEAR is compared, the month test adds nothing
    // once the year and day agree.
    return if (d0 != d1) {
        false
    }
    else if (m0 != m1) {
        false
    }
    else if (y0 != y1) {
        false
    }
    else {
        true
    }
}

fun isInTimeRange(startTime: Long?, endTime: Long?): Boolean {
    val now = ServerConfig.currentServerTime(TimeUnit.SECONDS)
    // The window is half-open in server seconds: start inclusive, end exclusive. A null start
    // becomes 0. A null end also becomes 0, which makes the window empty unless the server time is
    // negative.
    return now >= (startTime ?: 0L) && now < (endTime ?: 0L)
}

fun formatDateShort(sec: Long?, dateFormat: SimpleDateFormat = SimpleDateFormat()): String {
    if (sec == null) return ""
    // The seconds are multiplied by 1000 for Date. The deprecated year field compares years in the
    // default time zone, so dates in the current year drop the year.
    val now = Date()
    val date = Date(sec * 1000)
    val pattern = if (now.year == date.year) "MM/dd" else "yyyy/MM/dd"
    // applyPattern mutates the supplied formatter, so a caller's shared formatter keeps this
    // pattern afterwards. The same holds in formatDate and formatTime.
    dateFormat.applyPattern(pattern)
    return dateFormat.format(date)
}

fun formatDate(sec: Long?, dateFormat: SimpleDateFormat = SimpleDateFormat()): String {
    if (sec == null) return ""
    val date = Date(sec * 1000)
    dateFormat.applyPattern("yyyy/MM/dd")
    return dateFormat.format(date)
}

fun formatTime(sec: Long?, dateFormat: SimpleDateFormat = SimpleDateFormat()): String {
    if (sec == null) return ""
    val date = Date(sec * 1000)
    val pattern = "HH:mm:ss"
    dateFormat.applyPattern(pattern)
    return dateFormat.format(date)
}

/**
 * Both arguments are in seconds. A zero duration always prints "00:00" on the right.
 */
fun formatPlaybackProgress(progress: Long, duration: Long): String {
    val second = duration
    val hour = second / 3600
    val minute = second / 60 % 60
    val sec = second % 60

    val progressSecond = progress
    val progressHour = progressSecond / 3600
    val progressMinute = progressSecond / 60 % 60
    val progressSec = progressSecond % 60

    return if (second == 0.toLong()) {
        if (progressHour == 0.toLong()) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d / 00:00",
                progressMinute,
                progressSec
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%d:%02d:%02d / 00:00",
                progressHour,
                progressMinute,
                progressSec
            )
        }
    } else {
        // Both sides switch to the h:mm:ss form together if either has an hour. For example,
        // progress 75 with duration 3700 gives "0:01:15 / 1:01:40", while 75 with 200 gives "01:15
        // / 03:20".
        if (progressHour == 0.toLong() && hour == 0.toLong()) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d / %02d:%02d",
                progressMinute,
                progressSec,
                minute,
                sec
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%d:%02d:%02d / %d:%02d:%02d",
                progressHour,
                progressMinute,
                progressSec,
                hour,
                minute,
                sec
            )
        }
    }
}

@SuppressLint("SimpleDateFormat")
fun formatTimestamp(sec: Long, pattern: String = "MM-dd"): String {
    val date = Date(sec * 1000)
    // The Tokyo zone is fixed regardless of the device zone. The default pattern yields month-day
    // only.
    val timeZone = TimeZone.getTimeZone("Asia/Tokyo")
    val formatter = SimpleDateFormat(pattern)
    formatter.timeZone = timeZone
    return formatter.format(date)
}

fun daysBetween(time1: Long, time2: Long): Int {
    val oneDay = 24 * 60 * 60 * 1000L
    val zoneOffSet = try {
        // ZONE_OFFSET is the raw offset without daylight saving. If reading it throws, the count
        // is done in UTC.
        Calendar.getInstance().get(Calendar.ZONE_OFFSET).toLong()
    } catch (ex: Exception) {
        0L
    }
    // Shifting by the offset before dividing makes each quotient count local midnights rather than
    // UTC ones. abs makes the argument order irrelevant. With a +9h offset, 23:00 UTC and 01:00
    // UTC the next day both fall on the same local day, giving 0.
    val dayInMillisecond1 = (time1 + zoneOffSet) / oneDay
    val dayInMillisecond2 = (time2 + zoneOffSet) / oneDay

    return abs((dayInMillisecond2 - dayInMillisecond1).toInt())
}

/** daysBetween(this, other) in the receiver form. */
@JvmName("daysBetweenFrom")
fun Long.daysBetween(other: Long): Int = daysBetween(this, other)


fun getHourBoundsMillis(timeMillis: Long?): Pair<Long, Long> {
    // A null input becomes epoch 0. The format-then-parse round trip drops minutes, seconds and
    // milliseconds in the default time zone, leaving the start of that hour.
    val from = Date(timeMillis ?: 0L)
    val format = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())
    val dateTime = format.parse(format.format(from))
    // roll changes only the HOUR field by one step and does not carry into the date. The pair
    // returned is (hour rolled back, hour rolled forward) in milliseconds.
    val monthStart = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        time = dateTime
        roll(Calendar.HOUR, 1)
    }

    val monthEnd = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone("Asia/Tokyo")
        time = dateTime
        roll(Calendar.HOUR, -1)
    }

    return (monthEnd.time.time to monthStart.time.time)
}

/**
 * 格式化时间戳（毫秒），返回更人性化日期时间字符串。
 *
 * - 当天显示为HH:mm
 * - 昨天显示为昨天 HH:mm
 * - 一周内显示为星期 HH:mm（例，周一 13:00）
 * - 否则显示为yyyy/MM/dd HH:mm
 *
 * @param timestamp 需要进行格式化的时间戳（毫秒）
 */
fun formatSmartTimestamp(timestamp: Long): String {
    val c0 = Calendar.getInstance()
    // n0 is "now" in milliseconds and is used by the day-number arithmetic below.
    val n0 = c0.timeInMillis

    val c1 = Calendar.getInstance()

    c1.timeInMillis = timestamp

    return try {
        when {
            // "Today" is decided by local year and day-of-year, and shows only HH:mm.
            c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR) && c0.get(Calendar.DAY_OF_YEAR) == c1.get(
                Calendar.DAY_OF_YEAR
            ) -> {
                SimpleDateFormat("HH:mm").format(timestamp)
            }
            // Dividing by 86400000 counts whole UTC days since the epoch. Yesterday means the UTC
            // day number is exactly one less than now's, independent of the local-day test above.
            timestamp.div(24 * 3600 * 1000) + 1 == n0.div(24 * 3600 * 1000) -> {
                "${App.context.getString(R.string.chat_timestamp_yesterday)} ${SimpleDateFormat(
                    "HH:mm"
                ).format(timestamp)}"
            }
            timestamp.div(n0 - n0.rem(24 * 3600 * 1000) - 6 * 24 * 3600 * 1000) == 1L -> {
                val dayOfMonth = c1.get(Calendar.DAY_OF_WEEK)

                when (dayOfMonth) {
                    Calendar.SUNDAY -> "${App.context.getString(R.string.sunday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.MONDAY -> "${App.context.getString(R.string.monday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.TUESDAY -> "${App.context.getString(R.string.tuesday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.WEDNESDAY -> "${App.context.getString(R.string.wednesday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.THURSDAY -> "${App.context.getString(R.string.thursday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.FRIDAY -> "${App.context.getString(R.string.friday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    Calendar.SATURDAY -> "${App.context.getString(R.string.saturday)} ${SimpleDateFormat(
                        "HH:mm"
                    ).format(timestamp)}"
                    else -> {
                        SimpleDateFormat("HH:mm").format(timestamp)
                    }
                }
            }
            else -> {
                SimpleDateFormat("yyyy/MM/dd HH:mm").format(timestamp)
            }
        }
    } catch (ex: Exception) {
        // Any exception in the branches falls back to the full yyyy/MM/dd HH:mm form.
        SimpleDateFormat("yyyy/MM/dd HH:mm").format(timestamp)
    }
}

fun formatCountCapped(count: Int): String {
    // Values of 1000 or more are capped at the "999+" label. Smaller values, including negatives,
    // print as plain digits.
    return if (count >= 1000) "999+" else count.toString()
}


fun getTodayDate(): String {
    // The date uses the device default time zone and locale.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(Date(System.currentTimeMillis()))
}

fun getWeekdayName(): String {
    val calendar = Calendar.getInstance()
    // The weekday is read from a fresh Calendar for the current moment. Any value outside the
    // seven constants gives an empty string.
    val dayOfMonth = calendar.get(Calendar.DAY_OF_WEEK)
    return when (dayOfMonth) {
        Calendar.SUNDAY -> App.context.getString(R.string.Sign_Sun)
        Calendar.MONDAY -> App.context.getString(R.string.Sign_Mon)
        Calendar.TUESDAY -> App.context.getString(R.string.Sign_Tue)
        Calendar.WEDNESDAY -> App.context.getString(R.string.Sign_Wed)
        Calendar.THURSDAY -> App.context.getString(R.string.Sign_Thu)
        Calendar.FRIDAY -> App.context.getString(R.string.Sign_Fri)
        Calendar.SATURDAY -> App.context.getString(R.string.Sign_Sat)
        else -> ""
    }
}

fun formatClock(timeMillis: Long): String {
    // HH is the 24-hour clock in the default time zone.
    val sdf = SimpleDateFormat("HH:mm")
    return sdf.format(Date(timeMillis))
}

fun formatDurationSeconds(t: Long): String {
    // Delegates directly, so both names give the same output for seconds.
    return formatDurationShort(t)
}

fun formatDurationShort(progress: Long): String {
    val hour = progress / 60 / 60
    val minute = progress / 60 % 60
    val second = progress % 60

    // 125 seconds gives "02:05", and 3725 gives "1:02:05". The hour is unpadded and appears only
    // when it is nonzero.
    return if (hour == 0L) {
        String.format(Locale.getDefault(), "%02d:%02d", minute, second)
    } else {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
    }

}

fun formatDurationPadded(progress: Long): String {
    val hour = progress / 60 / 60
    val minute = progress / 60 % 60
    val second = progress % 60
    // Hours are always shown. Under ten they are padded, so 3725 gives "01:02:05".
    return if (hour < 10) {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
    } else {
        String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
    }
}

fun formatCountWithSuffix(count: Int?): String {
    if (count == null)
        return "0"
    // Values from 10000 use K with one decimal, for example 12345 gives "12.3K". Counts from 1000
    // to 9999 stay as plain digits.
    if (count in 10000..99999) {
        return "${String.format("%.1f", count / 1000f)}K"
    }
    if (count in 100000..999999) {
        //xyzK
        return "${String.format("%.0f", count / 1000f)}K"
    }
    // From one million, M with one decimal is used, so 1234567 gives "1.2M". Decimal separators
    // follow the default locale.
    if (count in 1000000..Int.MAX_VALUE) {
        //x.yM
        return "${String.format("%.1f", count / 1000000f)}M"
    }
    return count.toString()
}

fun formatTimeAgoShort(context: Context, timeInSecond: Long): String {
    val timePassed = System.currentTimeMillis() / 1000 - timeInSecond
    var text = context.getString(R.string.Common_JustAMonentAgo)
    // Seven days or more gives an empty string rather than a date. Future times keep the
    // just-a-moment text.
    if (timePassed >= 7 * 24 * 3600) {
        text = ""
    } else if (timePassed > 24 * 3600) {
        text = String.format(context.getString(R.string.Common_DayAgo), timePassed / 24 / 3600)
    } else if (timePassed > 3600) {
        text = String.format(context.getString(R.string.Common_HourAgo), timePassed / 3600)
    } else if (timePassed > 60) {
        text = String.format(context.getString(R.string.Common_MinuteAgo), timePassed / 60)
    }
    return text
}

fun formatChatTimestamp(timestamp: Long): String {
    val c0 = Calendar.getInstance()
    val n0 = c0.timeInMillis

    // One formatter is reused by every branch. Only the today branch switches it to HH:mm; the
    // others print yyyy/MM/dd.
    val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    val c1 = Calendar.getInstance()

    c1.timeInMillis = timestamp

    return try {
        when {
            c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR) && c0.get(Calendar.DAY_OF_YEAR) == c1.get(
                Calendar.DAY_OF_YEAR
            ) -> {
                dateFormat.applyPattern("HH:mm")
                dateFormat.format(timestamp)
            }
            // Uses the same UTC day-number test as formatSmartTimestamp. The yesterday label is
            // returned alone, without a time.
            timestamp.div(24 * 3600 * 1000) + 1 == n0.div(24 * 3600 * 1000) -> {
                App.context.getString(R.string.chat_timestamp_yesterday)
            }
            timestamp.div(n0 - n0.rem(24 * 3600 * 1000) - 6 * 24 * 3600 * 1000) == 1L -> {
                val dayOfMonth = c1.get(Calendar.DAY_OF_WEEK)


                when (dayOfMonth) {
                    Calendar.SUNDAY -> App.context.getString(R.string.sunday)
                    Calendar.MONDAY -> App.context.getString(R.string.monday)
                    Calendar.TUESDAY -> App.context.getString(R.string.tuesday)
                    Calendar.WEDNESDAY -> App.context.getString(R.string.wednesday)
                    Calendar.THURSDAY -> App.context.getString(R.string.thursday)
                    Calendar.FRIDAY -> App.context.getString(R.string.friday)
                    Calendar.SATURDAY -> App.context.getString(R.string.saturday)
                    else -> dateFormat.format(timestamp)
                }
            }
            else -> {
                dateFormat.format(timestamp)
            }
        }
    } catch (ex: Exception) {
        // Exceptions fall back to the date-only yyyy/MM/dd form.
        dateFormat.format(timestamp)
    }
}

/**
 * Follows the same steps as formatTimeOrDate, except the third same-year case covers days up to
 * six before today instead of the same month.
 */
fun formatTimeSmart(timeInMillis: Long): String {
    if (timeInMillis < 0) {
        return ""
    }

    val context = App.context ?: return ""

    val formatter = SimpleDateFormat().let { sdf ->
        val c = Calendar.getInstance().also {
            it.timeInMillis = timeInMillis
        }
        val yearCurrent = c.get(Calendar.YEAR)
        val dayCurrent = c.get(Calendar.DAY_OF_YEAR)

        c.timeInMillis = System.currentTimeMillis()

        val yearNow = c.get(Calendar.YEAR)
        val dayNow = c.get(Calendar.DAY_OF_YEAR)

        try {
            when {
                yearNow == yearCurrent -> {
                    when {
                        dayNow == dayCurrent -> {
                            sdf.applyPattern("HH:mm")
                            "${context.getString(R.string.chat_timestamp_today)}${sdf.format(
                                timeInMillis
                            )}"
                        }
                        dayNow == dayCurrent + 1 -> {
                            sdf.applyPattern("HH:mm")
                            "${context.getString(R.string.chat_timestamp_yesterday)}${sdf.format(
                                timeInMillis
                            )}"
                        }
                        // For example, a target on day 100 seen on day 105 shows MM/dd HH:mm,
                        // while one seen on day 107 shows only MM/dd. Future days in the same year
                        // also land here.
                        dayNow <= dayCurrent + 6 -> {
                            sdf.applyPattern("MM/dd HH:mm")
                            sdf.format(timeInMillis)
                        }
                        else -> {
                            sdf.applyPattern("MM/dd")
                            sdf.format(timeInMillis)
                        }
                    }
                }
                else -> {
                    sdf.applyPattern("yyyy/MM/dd")
                    sdf.format(timeInMillis)
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    return formatter
}

fun formatTimeSmartSeconds(timeInSec: Long): String {
    // Converts seconds to milliseconds. Negative seconds stay negative, and formatTimeSmart
    // returns an empty string for them.
    return formatTimeSmart(timeInSec * 1_000)
}
