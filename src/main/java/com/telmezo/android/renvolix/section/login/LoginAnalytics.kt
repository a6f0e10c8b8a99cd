/*
 * Routes login analytics to AppLog, and in some methods to UmengLogger as well. logEvent sends
 * event and label to both sinks, and logLoginEvent uses it for the "login_page" event. The
 * "sign_login_page" helpers call AppLog directly, and logSignInPageEvent forwards a null value to
 * logSignInPageEventWithValue.
 */
package com.telmezo.android.renvolix.section.login

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger

object LoginAnalytics {

    fun logLoginPlatformClick(platform: String, extra: HashMap<String, String>) {
        // A new map is built so the caller's extra is not modified; putAll runs after the platform
        // entry, so a "platform" key in extra overrides the argument.
        val tmpMap = HashMap<String, String>()
        tmpMap["platform"] = platform
        tmpMap.putAll(extra)

        AppLog.logEvent("login_page", "click_login_platform", tmpMap)
    }

    fun logLoginSuccess(platform: String) {
        val param = HashMap<String, String>()
        param["platform"] = platform
        AppLog.logEvent("sign_login_page", "login_success", param)
    }

    fun logEventWithValue(
        event: String,
        label: String,
        value: String,
        extra: HashMap<String, String>?
    ) {
        // Umeng gets only event and label; value and extra reach AppLog alone.
        UmengLogger.instance.logUmengLabel(event, label, false)
        AppLog.recordEvent(event, label, value, extra)
    }

    fun logEvent(event: String, label: String, extra: HashMap<String, String>?) {
        UmengLogger.instance.logUmengLabel(event, label, false)
        AppLog.logEvent(event, label, extra)
    }

    /**
     * A step of the login page (clicks, successes, failures), under the "login_page" event.
     */
    fun logLoginEvent(label: String, extra: HashMap<String, String>?) {
        logEvent("login_page", label, extra)
    }

    fun logSignInPageEventWithValue(
        label: String,
        value: String?,
        extra: HashMap<String, String>?
    ) {
        AppLog.recordEvent(
            "sign_login_page",
            label,
            value,
            extra
        )
    }

    fun logSignInPageEvent(label: String, extra: HashMap<String, String>?) {
        logSignInPageEventWithValue(
            label,
            null,
            extra
        )
    }
}
