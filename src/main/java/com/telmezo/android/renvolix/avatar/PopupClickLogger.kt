/*
 * Writes each button name into the caller's extra map as btn_name, overwriting the previous one,
 * then logs a popup click.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

class PopupClickLogger(private val extra: HashMap<String, String>) : ((String) -> Unit) {

    override fun invoke(it: String) {
        extra["btn_name"] = it
        AppLog.logEvent("popup", "click", extra)
    }
}
