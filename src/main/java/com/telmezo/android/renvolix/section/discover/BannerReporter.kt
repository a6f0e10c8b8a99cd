/*
 * Builds flat string maps for banner click and show events and hands them to AppLog under the
 * "banner" category.
 */
package com.telmezo.android.renvolix.section.discover

import com.telmezo.android.renvolix.common.log.AppLog

object BannerReporter {

fun reportClick(index: Int, openUrl: String?, otherExtra: HashMap<String, String>? = null) {
    // otherExtra is copied first so the later open_url and index puts overwrite any same-named
    // caller keys; e.g. otherExtra index=9 with index 2 logs index=2.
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

fun reportShow(position: Int, targetUrl: String?, additionalInfo: HashMap<String, String>? = null) {
    // Same key order as reportClick: index and open_url win over additionalInfo.
    val eventMap = HashMap<String, String>().apply {
        if (additionalInfo != null) {
            putAll(additionalInfo)
        }
        if (targetUrl != null) {
            put("open_url", targetUrl)
        }
        put("index", position.toString())
    }
    AppLog.logEvent("banner", "show", eventMap)
}
}
