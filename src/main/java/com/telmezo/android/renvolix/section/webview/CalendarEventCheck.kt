/*
 * Bridge handler that checks whether a calendar reminder is active for the given id, replying with
 * status 1 if so and 0 otherwise.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.calendar.CalendarManager
import com.telmezo.android.renvolix.jsbridge.JsResult

internal object CalendarEventCheck : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {

    override fun invoke(params: Map<String, *>?, callback: (JsResult) -> Unit) {
        // A null params map or a missing id becomes the string "null", which is still looked up.
        val eventId = params?.get("id").toString()
        val status = if (CalendarManager.hasActiveReminder(eventId)) 1 else 0
        val result = hashMapOf<String, Any>("status" to status)
        callback(JsResult.success(result))
    }
}
