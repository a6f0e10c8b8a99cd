package com.telmezo.android.renvolix.utils

import android.content.Context

/** The count and comment-time formats under the object name the comment list calls them by. */
object DateTimeFormat {
    /** As formatLongCountDefault (10000 and up shortened). */
    @JvmStatic
    fun formatCount(count: Long): String = formatLongCountDefault(count)

    /** A comment's time (seconds) as the time ago, as formatTimeAgo. */
    @JvmStatic
    fun formatTime(context: Context, timeInSecond: Long): String = formatTimeAgo(context, timeInSecond)
}
