/*
 * Holds one process-wide flag for whether WebView features may be used. updateEnable sets the flag
 * from a reported failure according to the webviewConfig mode. checkAvailable and its wrappers
 * read the flag, logging and optionally showing a toast when it is off.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.toastMessageDefault
import logging.Logger2

object FeatureSwitch {
    /**
     * Read once when the object is created, and read again on each updateEnable call.
     */
    private var mode = ClientConfigManager.xConfig.webviewConfig.mode
    /**
     * Starts true, so features are available until a report turns them off.
     */
    private var enabled = true

    /**
     * 用来检测 webview 功能是否可用
     */
    fun checkAvailable(source: String, needNotice: Boolean = true): Boolean {
        // The event is logged, and the toast shown, on every call made while the flag is off, not
        // just the first.
        if (!isEnabled()) {
            AnalyticsTracker.logValueEvent("KaraWebViewConfig", "check_webview_unable", source)
            if (needNotice) {
                toastMessageDefault(App.appContext(), getAppString(R.string.app_webview_not_available))
            }
        }
        return isEnabled()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /** checkAvailable under the names the screens call it by (source names the caller). */
    fun isEnabled(source: String, needNotice: Boolean = true): Boolean = checkAvailable(source, needNotice)

    /**
     * Same as checkAvailable with the toast notice turned on.
     */
    fun isAllowed(source: String): Boolean = checkAvailable(source)

    fun getSwitchState(source: String): Boolean = checkAvailable(source)

    /** updateEnable, as the launch initializer reports a WebView failure. */
    fun report(enable: Boolean, ex: Throwable?) = updateEnable(enable, ex)

    fun updateEnable(enable: Boolean, ex: Throwable?) {
        mode = ClientConfigManager.xConfig.webviewConfig.mode
        Logger2.tag("KaraWebViewConfig").info("setWebViewEnable $enable mode:$mode $ex")
        // Mode 1 takes enable as given. Mode 2 honours it only when the exception message contains
        // an errMsgList entry, and any other mode forces true. For example, in mode 2 with enable
        // false and the message "load failed", a listed "failed" gives false, while a list with no
        // match gives true.
        val newEnable = when (mode) {
            1 -> enable
            2 -> {
                var msgInList = false
                for (oneErr in ClientConfigManager.xConfig.webviewConfig.errMsgList) {
                    // A null exception or message never matches, so in mode 2 a report without one
                    // leaves the feature enabled.
                    if (ex?.message?.contains(oneErr) == true) {
                        msgInList = true
                    }
                }
                Logger2.tag("KaraWebViewConfig").info("setWebViewEnable $enable mode:$mode errList:\n ${ClientConfigManager.xConfig.webviewConfig.errMsgList}")
                if (!msgInList) {
                    AnalyticsTracker.logEvent(
                        "KaraWebViewConfig",
                        "webview_exception_not_match",
                        hashMapOf("err_msg" to ex?.message.toString())
                    )
                    true
                } else {
                    enable
                }
            }
            else -> true
        }
        enabled = newEnable
        AnalyticsTracker.logEvent(
            "KaraWebViewConfig",
            "set_webview_enable",
            hashMapOf(
                "enable" to newEnable.toString(),
                "mode" to mode.toString(),
                "err_msg" to ex?.message.toString()
            )
        )
    }
}
