package com.telmezo.android.renvolix.common.log

import java.util.HashMap

object UmengLogger {
    /**
     * The caller's extra keeps label→value after this returns.
     */
    fun logUmengEventWithExtra(event: String, label: String, value: String, extra: HashMap<String, String>, sendAppLog: Boolean = true) {
        extra[label] = value
        if (sendAppLog) {
            AppLog.recordEvent("umeng_$event", label, value, extra)
        } else {
            // When sendAppLog is false, the event goes only to the debug log.
            logDebug("event:$event label:$label extra:$value")
        }
    }

    fun logUmengEventValue(event: String, label: String, value: String, sendAppLog: Boolean = true) {
        val extra = HashMap<String, String>()
        extra[label] = value
        if (sendAppLog) {
            AppLog.logValueEvent("umeng_$event", label, value)
        } else {
            logDebug("event:$event label:$label extra:$value")
        }
    }

    /**
     * event→label is added only for this call and then removed. A key the caller already had under
     * the event name is lost.
     */
    fun logUmengExtra(event: String, label: String, extra: HashMap<String, String>, sendAppLog: Boolean = true) {
        extra[event] = label
        if (sendAppLog) {
            AppLog.logEvent("umeng_$event", label, extra)
        } else {
            logDebug("event:$event extra:$extra")
        }
        extra.remove(event)
    }

    fun logUmengLabel(event: String, label: String, sendAppLog: Boolean = true) {
        val param = HashMap<String, String>()
        param[event] = label
        if (sendAppLog) {
            AppLog.logLabelEvent("umeng_$event", label)
        } else {
            logDebug("event:$event label:$label")
        }
    }
}
