package com.telmezo.android.renvolix.section.discover

import com.telmezo.android.renvolix.common.log.AppLog

fun reportClick(index: Int, openUrl: String?, otherExtra: HashMap<String, String>? = null) {
    // Explicit keys are written after otherExtra, so open_url and index always override same-named
    // extra keys.
    val eventMap = HashMap<String, String>().apply {
        if (otherExtra != null) {
            putAll(otherExtra)
        }
        if (openUrl != null) {
            put("open_url", openUrl)
        }
        put("index", index.toString())
    }
    AppLog.logEvent("banner", "click", eventMap)
}

fun reportShow(index: Int, openUrl: String?, otherExtra: HashMap<String, String>?) {
    // Same key order as reportClick: index and open_url win over otherExtra.
    val eventMap = HashMap<String, String>().apply {
        if (otherExtra != null) {
            putAll(otherExtra)
        }
        if (openUrl != null) {
            put("open_url", openUrl)
        }
        put("index", index.toString())
    }
    AppLog.logEvent("banner", "show", eventMap)
}
