/*
 * Routes event calls to AppLog under the event name with "umeng_" in front, or only to logDebug
 * when sendAppLog is false. Four core methods do this work: one with an extras map, one with a
 * value, one with a label plus extras, and one with just a label. Every other function is a
 * one-line alias for one of them.
 */
package com.telmezo.android.renvolix.common.log

import java.util.HashMap

object UmengLogger {

    /** UmengLogger itself, for the callers that write UmengLogger.instance.x(...). */
    val instance: UmengLogger
        /**
         * The JvmName keeps this getter from clashing on the JVM with the getInstance function
         * further down.
         */
        @JvmName("instanceProperty") get() = this

    /**
     * The caller's extra map is changed: label maps to value and the entry stays after the call.
     */
    fun logUmengEventWithExtra(event: String, label: String, value: String, extra: HashMap<String, String>, sendAppLog: Boolean = true) {
        extra[label] = value
        if (sendAppLog) {
            AppLog.recordEvent("umeng_$event", label, value, extra)
        } else {
            logDebug("event:$event label:$label extra:$value")
        }
    }

    /**
     * Sends the value through AppLog.logValueEvent rather than as an extras map.
     */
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
     * The event name is put in as a key mapped to the label, then removed after sending. Extra
     * {id=5} with event "play" and label "start" sends {id=5, play=start} and leaves {id=5}; a key
     * equal to the event name that was already in the map is lost.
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

    /**
     * Sends only the label through AppLog.logLabelEvent.
     */
    fun logUmengLabel(event: String, label: String, sendAppLog: Boolean = true) {
        val param = HashMap<String, String>()
        param[event] = label
        if (sendAppLog) {
            AppLog.logLabelEvent("umeng_$event", label)
        } else {
            logDebug("event:$event label:$label")
        }
    }

    fun logEvent(event: String, label: String) = logUmengLabel(event, label)

    fun bev(event: String, label: String) = logUmengLabel(event, label)

    fun logEvent(event: String, label: String, sendAppLog: Boolean) = logUmengLabel(event, label, sendAppLog)

    /**
     * A Map<String, String?> is accepted where Map<String, Any?> is expected because Map is
     * covariant in its values.
     */
    fun logEvent(event: String, label: String, extra: Map<String, String?>?) = logEventWithParams(event, label, extra)

    /**
     * Sends event and label with extra as the extras; a null value is sent as the text "null".
     */
    fun logEventWithParams(event: String, label: String, extra: Map<String, Any?>?) {
        val params = HashMap<String, String>()
        extra?.forEach { (key, value) -> params[key] = value.toString() }
        logUmengExtra(event, label, params)
    }

    fun onEvent(event: String, label: String) = logUmengLabel(event, label)

    fun logUmengEvent(event: String, label: String) = logUmengLabel(event, label)

    fun logEventWithExtra(event: String, label: String, extra: Map<String, String?>?) = logEventWithParams(event, label, extra)

    fun umengLogEvent(event: String, label: String, extra: Map<String, String?>? = null) = logEventWithParams(event, label, extra)

    fun log(event: String, label: String, extra: Map<String, String?>? = null) = logEventWithParams(event, label, extra)

    fun event(event: String, label: String) = logUmengLabel(event, label)

    fun reportEvent(event: String, label: String) = logUmengLabel(event, label)

    fun logUmeng(event: String, label: String) = logUmengLabel(event, label)

    fun logEventSample(event: String, label: String) = logUmengLabel(event, label)

    fun logEventWithValue(event: String, label: String, value: String) = logUmengEventValue(event, label, value)

    /** An MV was published. */
    fun onPublishSuccess() = logUmengLabel("sing", "publish_success")

    /** Sends the events still waiting (those whose earlier send failed) now. */
    fun flush() = AnalyticsTracker.resendFailedEvents()

    /** An event keyed by an id (the key goes as the value). */
    fun onEventWithKey(event: String, label: String, key: String) = logUmengEventValue(event, label, key)

    /**
     * Lets callers write UmengLogger.getInstance() as a static call from Java.
     */
    @JvmStatic
    fun getInstance(): UmengLogger = this
}
