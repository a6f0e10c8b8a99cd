package com.telmezo.android.renvolix.common.log

import com.telmezo.android.renvolix.common.config.ServerConfig
import hh.a_2

object TimeAnchorLogger {
    /**
     * Joins source, device millis and server time with dashes so the two clocks can be compared
     * later.
     */
    fun logTimeAnchor(source: String) {
        val timeAnchor = "$source-${System.currentTimeMillis()}-${ServerConfig.serverTime()}".also {
            a_2.h("TimeAnchor").j(it)
        }
        AppLog.logValueEvent("app_buginfo", "time_anchor", timeAnchor)
    }
}
