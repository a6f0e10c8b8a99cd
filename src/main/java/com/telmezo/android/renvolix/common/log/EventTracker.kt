/*
 * Reports analytics events to AppsFlyer, Firebase or AnalyticsTracker, and records in
 * SharedPreferences what has already been sent or counted. The flags and counters live in
 * evaluateEventPrefs. accumulateToCountByDay keeps a JSON list per event and reports once the list
 * reaches count. reportOnce sets a boolean flag per channel tag. reportWithThreshold keeps an int
 * counter per tag. reportWithTodayPv keeps per-day counters in todayRecordPrefs, which are wiped
 * whenever the server day changes. markReported and isReported use a name exactly as given, so
 * they share keys with reportOnce's AppsFlyer tags, and EventTracker forwards to all of these
 * under other names.
 */
package com.telmezo.android.renvolix.common.log

import com.appsflyer.AppsFlyerLib
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.common.storage.commitPut
import com.telmezo.android.renvolix.utils.isSameDay
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.toPair
import logging.Logger2

/**
 * 累计次数 或者 多用户事件
 * 可上报appsflyer、firebase
 */
fun accumulateToCountByDay(
        event: String,
        count: Int,
        day: Int,
        mode: Int = 1,
        id: String? = null
) {
    if (App.isDebug()) {
        Logger2.tag("accumulateToCountByDay").logMessage("event=$event, count=$count, id=$id }")
    }
    // Nothing is recorded or sent unless ServerConfig.isWithinPeriodOf(30) holds for this call.
    if (!ServerConfig.isWithinPeriodOf(30)) {
        return
    }
    launchCoroutineDefault {
        // Once "sp_<event>" is true the event counts as reported, and every later call stops here.
        if (PreferenceStore.evaluateEventPrefs.getBoolean("sp_$event", false)) {
            return@launchCoroutineDefault
        }
        // With count 1 the first call sets the flag and sends to AppsFlyer and Firebase straight
        // away, without reading or writing the JSON list kept under the bare event name.
        if (count == 1) {
            PreferenceStore.evaluateEventPrefs.applyPut {
                putBoolean("sp_$event", true)
                if (App.isDebug()) {
                    Logger2.tag("accumulateToCountByDay").logMessage("上报 —— $event")
                    AnalyticsTracker.logEventOnly("firebase_$event")
                }
                AppsFlyerLib.getInstance().logEvent(App.getContext2(), event, null)
                FirebaseTracker.trackEvent(event)
            }
            return@launchCoroutineDefault
        }
        // 先获得sp里保存的记录
        val dataStr = PreferenceStore.evaluateEventPrefs.getString(event, "{}")
        if (App.isDebug()) {
            Logger2.tag("accumulateToCountByDay").logMessage("$event:: dataStr=$dataStr")
        }
        val sp = GsonHolder.getInstance().fromJson<LoggerBean>(dataStr, LoggerBean::class.java)
        val now = System.currentTimeMillis()
        // With an id, a repeated id only refreshes its timestamp in place, so the list counts
        // distinct ids. For example, ids a, b, a with count 3 leave two entries and nothing is
        // reported. Without an id, every call appends an entry, so the list counts calls.
        if (id != null) {
            var index = 0
            var check = false
            for (pair in sp.list) {
                if (pair.second == id) {
                    check = true
                    sp.list[index] = toPair(now, id)
                    break
                }
                index++
            }
            if (!check) {
                sp.list.add(toPair(now, id))
            }
        } else {
            sp.list.add(toPair(now, id))
        }
        // Reporting needs the size to equal count exactly. For example, with count 3 the third
        // distinct id makes the size 3, sets the sp_ flag and sends, and the flag then stops all
        // later calls.
        if (sp.list.size == count) {
            if (App.isDebug()) {
                Logger2.tag("accumulateToCountByDay").logMessage("上报 —— $event")
                AnalyticsTracker.logEventOnly("firebase_$event")
            }
            PreferenceStore.evaluateEventPrefs.applyPut {
                putBoolean("sp_$event", true)
                AppsFlyerLib.getInstance().logEvent(App.getContext2(), event, null)
                FirebaseTracker.trackEvent(event)
            }
        }

        // The updated list is saved on every call that gets here, including the call that
        // reported.
        PreferenceStore.evaluateEventPrefs.applyPut {
            putString(event, GsonHolder.getInstance().toJson(sp))
        }
    }
}

/**
 * 单次事件上报.不仅可以上报单次事件，还能同时上报一个（首次）符合条件的事件
 */
fun reportOnce(
        type: Int,
        key: String,
        event: String,
        additionalReportCount: Int = 0,
        additionalReportEvent: String? = null,
        additionalReportCondition: (() -> Boolean)? = null,
) {
    // type: 0 = AppLog, 1 = AppsFlyer, 2 = Firebase
    var reportTag = when (type) {
        // Each channel gets its own tag: AppsFlyer uses key unchanged, AppLog prefixes "applog_"
        // and Firebase prefixes "fb_", so one key is tracked separately per channel. Any other
        // type returns with nothing stored or sent.
        1 -> {
            key
        }
        0 -> {
            "applog_$key"
        }
        2 -> {
            "fb_$key"
        }
        else -> return
    }
    // A true flag means this tag has been sent, so each tag reports at most once.
    if (PreferenceStore.evaluateEventPrefs.getBoolean(reportTag, false)) {
        return
    }
    PreferenceStore.evaluateEventPrefs.applyPut {
        putBoolean(reportTag, true)
        when (type) {
            1 -> {
                if (App.isDebug()) {
                    AnalyticsTracker.logEventOnly("af_$event")
                }
                AppsFlyerLogger.reportEvent(event)
                // The extra event goes out additionalReportCount times only when the count is
                // positive, the condition exists and returns true, and the extra event is
                // non-null. For example, a count of 10 sends it ten times after event. The
                // condition is not invoked when the count is 0.
                if (additionalReportCount > 0 && additionalReportCondition?.invoke() == true && additionalReportEvent != null) {
                    for (i in 0 until additionalReportCount) {
                        AppsFlyerLogger.reportEvent(additionalReportEvent)
                    }
                }
            }
            0 -> {
                // The AppLog channel sends only the event itself and never the extra event.
                AnalyticsTracker.logEventOnly(event)
            }
            2 -> {
                if (App.isDebug()) {
                    AnalyticsTracker.logEventOnly("firebase_$event")
                }
                FirebaseTracker.trackEvent(event)
                if (additionalReportCount > 0 && additionalReportCondition?.invoke() == true && additionalReportEvent != null) {
                    for (i in 0 until additionalReportCount) {
                        FirebaseTracker.trackEvent(additionalReportEvent)
                    }
                }
            }
        }
    }
}

/**
 * The flag is read under the name exactly as given, with no prefix. It therefore matches a
 * reportOnce type 1 key or a markReported name, and an "sp_" flag only if the caller includes that
 * prefix.
 */
fun isReported(
        reportEvent: String,
): Boolean {
    val reportTag = reportEvent
    return PreferenceStore.evaluateEventPrefs.getBoolean(reportTag, false)
}

/**
 * 特定次数后才上报
 */
fun reportWithThreshold(
        type: Int,
        key: String,
        threshold: Int,
        event: String,
        additionalReportCount: Int = 0,
        additionalReportEvent: String? = null,
        additionalReportCondition: (() -> Boolean)? = null,
) {
    // type: 0 = AppLog, 1 = AppsFlyer, 2 = Firebase
    var reportTag = when (type) {
        1 -> {
            key
        }
        0 -> {
            "applog_$key"
        }
        // Firebase counters use "firebase_", not reportOnce's "fb_".
        2 -> {
            "firebase_$key"
        }
        else -> return
    }
    // A missing counter reads as 1. With threshold 3, calls one and two store 2 and 3, call three
    // reports and stores 4, and every later call returns here. A threshold of 0 or less never
    // reports, because the first read of 1 already exceeds it.
    val times = PreferenceStore.evaluateEventPrefs.getInt(reportTag, 1)
    if (times > threshold) {
        return
    }
    if (times == threshold) {
        PreferenceStore.evaluateEventPrefs.applyPut {
            putInt(reportTag, times + 1)
            when (type) {
                1 -> {
                    if (App.isDebug()) {
                        AnalyticsTracker.logEventOnly("af_$event")
                    }
                    AppsFlyerLogger.reportEvent(event)
                    if (additionalReportCount > 0 && additionalReportCondition?.invoke() == true && additionalReportEvent != null) {
                        for (i in 0 until additionalReportCount) {
                            AppsFlyerLogger.reportEvent(additionalReportEvent)
                        }
                    }
                }
                0 -> {
                    AnalyticsTracker.logEventOnly(event)
                }
                2 -> {
                    if (App.isDebug()) {
                        AnalyticsTracker.logEventOnly("firebase_$event")
                    }
                    FirebaseTracker.trackEvent(event)
                    if (additionalReportCount > 0 && additionalReportCondition?.invoke() == true && additionalReportEvent != null) {
                        for (i in 0 until additionalReportCount) {
                            FirebaseTracker.trackEvent(additionalReportEvent)
                        }
                    }
                }
            }
        }
        return
    }
    // Always true at this point, since the two cases above have already returned.
    if (times < threshold) {
        PreferenceStore.evaluateEventPrefs.applyPut {
            putInt(reportTag, times + 1)
        }
    }
}

/**
 * 标记一个事件已被上报
 */
fun markReported(
        reportEvent: String,
) {
    // The flag is written under the exact name, so isReported, or reportOnce with type 1 and the
    // same key, treats the event as already sent.
    val reportTag = reportEvent
    PreferenceStore.evaluateEventPrefs.applyPut {
        putBoolean(reportTag, true)
    }
}

/**
 *  如果当前用户在今日countPV次后，则上报一次事件，否则存储当前PV，直到countPV次后清除并上报
 */
fun reportWithTodayPv(
        reportEvent: String,
        recordKey: String,
        countPV: Int,
        reportedCallback: (() -> Unit)?,
) {
    // The day boundary comes from server time, not from the device clock.
    val serverTime = ServerConfig.getServerTime()
    val lastSaveTime = PreferenceStore.todayRecordPrefs.getLong("20241023_report_with_today_pv_record", -1)
    // On a new day the whole todayRecordPrefs file is cleared, which drops every recordKey
    // counter, and the new server time is stored. This is written with commitPut before the
    // counter is read below.
    if (!isSameDay(lastSaveTime, serverTime)) {
        // 跨天了，清除之前的所有记录,重新记录时间
        PreferenceStore.todayRecordPrefs.commitPut { clear(); putLong("20241023_report_with_today_pv_record", serverTime) }
    }
    // With countPV 1 every call reports, with no counter and no daily limit.
    if (countPV == 1) {
        AppsFlyerLogger.reportEvent(reportEvent)
        reportedCallback?.invoke()
    } else {
        // A missing counter reads as 1. With countPV 3, calls one and two store 2 and 3, call
        // three removes the key and reports, and the next call starts again from 1, so reports can
        // repeat within a day.
        val currentUserRecordPV = PreferenceStore.todayRecordPrefs.getInt(recordKey, 1)
        if (currentUserRecordPV < countPV) {
            PreferenceStore.todayRecordPrefs.applyPut { putInt(recordKey, currentUserRecordPV + 1) }
        } else {
            PreferenceStore.todayRecordPrefs.applyPut { this.remove(recordKey) }
            AppsFlyerLogger.reportEvent(reportEvent)
            reportedCallback?.invoke()
        }
    }
}

/**
 * The reports above under the names that callers give them as EventTracker.x(...).
 */
object EventTracker {

    /**
     * This single-argument form only sets the flag and sends nothing.
     */
    fun track(reportEvent: String) = markReported(reportEvent)

    fun track(event: String, count: Int, day: Int, mode: Int = 1, id: String? = null) =
        accumulateToCountByDay(event, count, day, mode, id)

    fun trackEvent(event: String, count: Int, day: Int, mode: Int = 1, id: String? = null) =
        accumulateToCountByDay(event, count, day, mode, id)

    fun reportEvent(event: String, count: Int, day: Int, mode: Int = 1, id: String? = null) =
        accumulateToCountByDay(event, count, day, mode, id)

    fun logRoomEvent(event: String, count: Int, day: Int, mode: Int = 1, id: String? = null) =
        accumulateToCountByDay(event, count, day, mode, id)

    /**
     * Uses the default mode and no id, so every call appends a list entry.
     */
    fun logEvent(event: String, count: Int, day: Int) = accumulateToCountByDay(event, count, day)

    fun isTracked(reportEvent: String): Boolean = isReported(reportEvent)

    fun trackCounted(reportEvent: String, recordKey: String, countPV: Int, reportedCallback: (() -> Unit)?) =
        reportWithTodayPv(reportEvent, recordKey, countPV, reportedCallback)

    fun logEventSimple(type: Int, key: String, event: String) = reportOnce(type, key, event)

    /**
     * purpose becomes the channel type, eventName the stored key and screenName the event actually
     * sent.
     */
    fun logEvent(purpose: Int, eventName: String, screenName: String) = reportOnce(purpose, eventName, screenName)

    fun logEvent(type: Int, key: String, threshold: Int, event: String) = reportWithThreshold(type, key, threshold, event)

    /**
     * Here count becomes the threshold of reportWithThreshold.
     */
    fun logEventWithCount(purpose: Int, count: Int, eventName: String, screenName: String) =
        reportWithThreshold(purpose, eventName, count, screenName)

    /**
     * tenFoldEventName is sent count times after screenName when the condition returns true.
     */
    fun logEventWithCondition(
        purpose: Int,
        eventName: String,
        screenName: String,
        tenFoldEventName: String,
        count: Int,
        condition: (() -> Boolean)? = null
    ) = reportOnce(purpose, eventName, screenName, count, tenFoldEventName, condition)

    /**
     * count is the threshold, while additionalReportCount sets how many times tenFoldEventName is
     * sent.
     */
    fun logEventWithConditionAndCount(
        purpose: Int,
        eventName: String,
        count: Int,
        screenName: String,
        additionalReportCount: Int,
        tenFoldEventName: String,
        condition: (() -> Boolean)? = null
    ) = reportWithThreshold(purpose, eventName, count, screenName, additionalReportCount, tenFoldEventName, condition)
}
