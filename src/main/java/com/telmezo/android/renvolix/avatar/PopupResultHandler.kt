/*
 * Maps a confirm choice to a button name, logs it as a popup click, then runs call.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.common.log.AppLog

class PopupResultHandler(private val extra: java.util.HashMap<String, String>,
                         private val call: () -> Unit) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        extra["btn_name"] = if (confirm) {
            "setting_now"
        } else {
            "no"
        }
        AppLog.logEvent("popup", "click", extra)
        // Runs for both choices, unlike ConfirmCallbackInvoker.
        call()
    }
}
