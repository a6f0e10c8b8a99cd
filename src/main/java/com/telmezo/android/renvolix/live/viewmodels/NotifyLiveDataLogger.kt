/*
 * When invoked, logs the room JSON under the live_view_model tag; a null roomJson is printed as
 * the text null.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import org.json.JSONObject

internal class NotifyLiveDataLogger(private val roomJson: JSONObject?) : () -> Unit {
    override fun invoke() {
        DebugLog.logWithTag(
                Logger2.tag("live_view_model"), "notifyLivedata :$roomJson")
    }
}
