package com.telmezo.android.renvolix.utils

import android.content.Context

/** The time-ago format under the object name the message and moment lists call it by. */
object TimeFormatter {
    /** A time in seconds as the time ago, as formatTimeAgo. */
    @JvmStatic
    fun format(context: Context, timeInSecond: Long): String = formatTimeAgo(context, timeInSecond)
}
