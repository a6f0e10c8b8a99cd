package com.ixnenex.karagame.common.util

import java.util.Locale

/** Waiting times as mm:ss and follower counts (10,000 and more in tens of thousands, "1.2w"). */
object TimeFormatter {
    @JvmStatic
    fun format(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    @JvmStatic
    fun format(seconds: Int): String = format(seconds.toLong())

    @JvmStatic
    fun formatCount(count: Int): String =
        if (count < 10_000) count.toString() else String.format(Locale.US, "%.1fw", count / 10_000.0)
}
