/*
 * Holds calendar event details for Gson. Each property is bound by @SerializedName to its
 * snake_case JSON key. Every property is nullable.
 */
package com.telmezo.android.renvolix.section.webview.jsobj

import com.google.gson.annotations.SerializedName

/**
 * Only alarmAfterDays has no default, so Kotlin callers must pass it explicitly, even as null.
 */
data class CalendarInfo(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("start_ts")
    var startTs: Long? = null,
    @SerializedName("end_ts")
    var endTs: Long? = null,
    @SerializedName("alarm_hour")
    var alarmHour: Int? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("alarm_after_days")
    var alarmAfterDays: Int?
)
