/*
 * Logs a time anchor that joins the source, the device clock millis and ServerConfig.serverTime()
 * with dashes, to Logger2 and to AppLog.
 */
package com.telmezo.android.renvolix.common.log

import com.telmezo.android.renvolix.common.config.ServerConfig
import logging.Logger2

object TimeAnchorLogger {
    fun logTimeAnchor(source: String) {
        val timeAnchor = "$source-${System.currentTimeMillis()}-${ServerConfig.serverTime()}".also {
            Logger2.tag("TimeAnchor").i(it)
        }
        AppLog.logValueEvent("app_buginfo", "time_anchor", timeAnchor)
    }
}
