/*
 * Adds timed reminder events for this app to the device calendar and keeps a local JSON list of
 * the reminder requests that produced them. addEvents turns one CalendarInfo into one-hour events,
 * one per day at a fixed hour, and calls insertEvent for each. insertEvent finds or creates the
 * app's own calendar, then writes the event row and an alarm reminder row. Stored reminders live
 * under one preferences key: addLocalReminder appends to it, removeExpiredReminders prunes it, and
 * hasActiveReminder reads it. Calendar permission is checked, or asked for through
 * requestCalendarPermission, before anything is written.
 */
package com.telmezo.android.renvolix.common.calendar

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import androidx.core.content.PermissionChecker
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.webview.jsobj.CalendarInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.safedk.android.utils.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Calendar
import java.util.TimeZone

object CalendarManager {

    /**
     * Sync-adapter URI carrying the account name and type, so the provider accepts inserts into
     * the Calendars table; queryCalendarId and createLocalCalendar both use it.
     */
    private val calendarsUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "info@calendar-account.example")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.telmezo.android.renvolix")
        .build()
    private val eventsUri: Uri = CalendarContract.Events.CONTENT_URI
    private val remindersUri: Uri = CalendarContract.Reminders.CONTENT_URI

    /**
     * The resolver comes from the application context and is fetched on first use, not when the
     * object is created.
     */
    private val contentResolverLazy = lazy { App.getAppContext().contentResolver }
    private val contentResolver: ContentResolver by contentResolverLazy

    /**
     * Only checks for permission and never prompts, so it returns false at once unless read and
     * write calendar access are both already granted.
     */
    suspend fun insertEvent(ac: Activity, title: String, desc: String, startTs: Long, endTs: Long): Boolean {
        val hasPermission = requestCalendarPermission(ac, false)
        if (!hasPermission) {
            return false
        }
        // -1 means no calendar row was found; the id returned by createLocalCalendar is ignored,
        // and the calendar is looked up again instead.
        var calId: Long = queryCalendarId()
        if (calId == -1L) {
            createLocalCalendar()
            calId = queryCalendarId()
        }
        val event = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startTs)
            put(CalendarContract.Events.DTEND, endTs)
            put(CalendarContract.Events.TITLE, title)
            // A fixed link line is appended after the caller's description.
            put(CalendarContract.Events.DESCRIPTION, "$desc\nrenvolix://root")
            put(CalendarContract.Events.CALENDAR_ID, calId)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
        }

        val eventsUri = contentResolver.insert(eventsUri, event)
        if (eventsUri == null) {
            toastResourceDefault(App.getAppContext(), R.string.default_network_error)
            return false
        }
        // The new event's row id comes from the last path segment of the returned URI, and the
        // reminder row below is tied to it.
        val eventID = ContentUris.parseId(eventsUri)

        val reminderValues = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventID)
            put(CalendarContract.Reminders.MINUTES, -1)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALARM)
        }

        val uri = contentResolver.insert(remindersUri, reminderValues)
        if (uri == null) {
            toastResourceDefault(App.getAppContext(), R.string.default_network_error)
        } else {
            // Sets the calendar visible and syncing only after both the event row and the reminder
            // row were inserted.
            makeCalendarVisible(calId)
            return true
        }
        return false
    }

    /**
     * Logs a debug line, then starts the activity; a null intent does nothing.
     */
    fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
        context: Context,
        intent: Intent?
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    /**
     * Shows the permission-denied toast, then opens this package's system app-details screen so
     * the user can grant access by hand.
     */
    fun openAppSettings(ctx: Context) {
        toastResourceDefault(ctx, R.string.permission_denied_tips)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", ctx.packageName, null)
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx, intent)
    }

    /**
     * Every field used here except alarmAfterDays is required, and a missing one returns false;
     * startTs and endTs are in seconds and become milliseconds. Example: now is day 10 08:00,
     * start is day 10 00:00, end is day 12 12:00, alarmHour 9, alarmAfterDays 1. The first alarm
     * is day 11 09:00, then day 12 09:00, so two events are added.
     */
    suspend fun addEvents(ac: Activity, info: CalendarInfo): Boolean {
        val title = info.title ?: return false
        val desc = info.notes ?: return false
        val start = (info.startTs ?: return false) * 1000L
        val end = (info.endTs ?: return false) * 1000L
        val alarmHour = info.alarmHour ?: return false
        val now = System.currentTimeMillis()
        if (now > end) {
            return false
        }
        // When no day offset is given, the first alarm falls on the next day.
        val alarmAfterDays = info.alarmAfterDays ?: 1
        var alarmTime = computeAlarmTime(alarmAfterDays, alarmHour).let {
            // An alarm time already in the past moves forward one day, so no event starts before
            // now.
            if (it < now) {
                it + 86400000L
            } else {
                it
            }
        }
        var result = false
        while (alarmTime < end) {
            if (alarmTime >= start) {
                // insertEvent sits on the left of || so it runs on every pass; with result first,
                // the first success would skip every later insert. result ends true if any single
                // insert succeeded.
                result = insertEvent(ac, title, desc, alarmTime, alarmTime + 60 * 60 * 1000) || result
            }
            alarmTime += 86400000L
        }
        // The request is saved locally only when at least one calendar event was written.
        if (result) {
            addLocalReminder(info)
        }
        return result
    }

    // Start of the current day shifted by the default time zone's raw offset, plus the given days and hours.
    fun computeAlarmTime(day: Int, hour: Int): Long {
        // Example in a UTC+8 zone (rawOffset 28 800 000): startOfDay is the UTC instant of local
        // midnight, and computeAlarmTime(1, 9) gives 09:00 local tomorrow. Daylight saving is not
        // counted, because only the raw offset is used.
        val now = System.currentTimeMillis()
        val rawOffset = Calendar.getInstance().timeZone.rawOffset
        val startOfDay = now - (now + rawOffset) % 86400000L
        return startOfDay + day * 86400000L + hour * 3600000L
    }

    /**
     * Stored endTs values are in seconds, so now is divided by 1000; an entry with no endTs counts
     * as 0 and is always removed.
     */
    fun removeExpiredReminders() {
        val list = loadLocalReminders() ?: return
        var altered = false
        val iterator = list.iterator()
        val now = System.currentTimeMillis() / 1000
        while (iterator.hasNext()) {
            val endTs = iterator.next().endTs ?: 0
            if (now > endTs) {
                iterator.remove()
                altered = true
            }
        }
        // Prefs are rewritten only when something was removed.
        if (altered) {
            saveLocalReminders(list)
        }
    }

    /**
     * Gives Gson the full List<CalendarInfo> type, which is erased at runtime and could not be
     * passed as a class.
     */
    class CalendarInfoListToken : TypeToken<List<CalendarInfo>>()

    /**
     * True only for an entry with this id whose endTs, in seconds, has not passed yet; a missing
     * endTs counts as 0 and never matches.
     */
    fun hasActiveReminder(id: String): Boolean {
        loadLocalReminders()?.forEach {
            if (it.id == id && (it.endTs ?: 0) >= System.currentTimeMillis() / 1000) {
                return true
            }
        }
        return false
    }

    /**
     * Appends without checking the id, so adding the same info again stores a second entry.
     */
    private fun addLocalReminder(info: CalendarInfo) {
        val oldList = loadLocalReminders()
        val newList = (oldList ?: mutableListOf())
        newList.add(info)

        saveLocalReminders(newList)
    }

    /**
     * Returns null when the key is absent, blank or unparseable. After a parse failure the key is
     * deleted, so the bad JSON is logged only once and later loads start empty.
     */
    private fun loadLocalReminders(): MutableList<CalendarInfo>? {
        val spf = StoragePrefs.getTipRecordPrefs()
        val oldList = spf.getString("tip_record_local_reminders", null) ?: return null
        if (oldList.isBlank()) return null
        var result: MutableList<CalendarInfo>? = null
        try {
            result = GsonUtils.getInstance().gson.fromJson<MutableList<CalendarInfo>>(
                oldList,
                CalendarInfoListToken().getType()
            )
        } catch (e: Exception) {
            AppLog.logEvent("calendar_manager", "get_local_error", hashMapOf(
                "err_msg" to e.message.toString(),
                "origin_json" to oldList
            ))
            StoragePrefs.getTipRecordPrefs().edit().run {
                remove("tip_record_local_reminders")
                apply()
            }
        }
        return result
    }

    /**
     * Replaces the whole stored list with its JSON form; apply() writes to disk in the background.
     */
    private fun saveLocalReminders(list: List<CalendarInfo>) {
        StoragePrefs.getTipRecordPrefs().edit().run {
            putString("tip_record_local_reminders", GsonUtils.getInstance().gson.toJson(list))
            apply()
        }
    }

    /**
     * With needPermissionRequest false this only reports whether both permissions are held.
     * Otherwise it asks only for the missing ones and returns false right away; the outcome is
     * then delivered later through permissionCallback. It returns true only when both permissions
     * were already granted.
     */
    @SuppressLint("CheckResult")
    fun requestCalendarPermission(
        ac: Activity,
        needPermissionRequest: Boolean = true,
        type: Int? = null,
        logExtra: HashMap<String, String> = hashMapOf(),
        permissionCallback: ((Boolean) -> Unit)? = null
    ): Boolean {
        val hasWriteCalendarPermission = PermissionChecker.checkCallingOrSelfPermission(
            ac,
            Manifest.permission.WRITE_CALENDAR
        ) == PermissionChecker.PERMISSION_GRANTED
        val hasReadCalendarPermission = PermissionChecker.checkCallingOrSelfPermission(
            ac,
            Manifest.permission.READ_CALENDAR
        ) == PermissionChecker.PERMISSION_GRANTED
        if (!needPermissionRequest) {
            return hasReadCalendarPermission && hasWriteCalendarPermission
        }
        val observable = if (!hasReadCalendarPermission && !hasWriteCalendarPermission) {
            AppLog.logEvent("popup_calendar", "need_authorization", logExtra)
            RxPermissions(ac).request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        }
        else if (!hasReadCalendarPermission) {
            AppLog.logEvent("popup_calendar", "need_authorization", logExtra)
            RxPermissions(ac).request(Manifest.permission.READ_CALENDAR)
        }
        else if (!hasWriteCalendarPermission) {
            AppLog.logEvent("popup_calendar", "need_authorization", logExtra)
            RxPermissions(ac).request(Manifest.permission.WRITE_CALENDAR)
        } else {
            return true
        }
        // The permission state is read again here instead of relying on the emitted result, so the
        // callback reflects what is actually granted after the dialog.
        observable.subscribe({ result ->
            val hasWriteCalendarBackResult = PermissionChecker.checkCallingOrSelfPermission(
                ac,
                Manifest.permission.WRITE_CALENDAR
            ) == PermissionChecker.PERMISSION_GRANTED
            val hasReadCalendarBackResult = PermissionChecker.checkCallingOrSelfPermission(
                ac,
                Manifest.permission.READ_CALENDAR
            ) == PermissionChecker.PERMISSION_GRANTED
            // 2: both permissions granted, 1: still missing
            if (hasWriteCalendarBackResult && hasReadCalendarBackResult) {
                AppLog.logEvent("popup_calendar", "authorize_succeeded", logExtra)
                StoragePrefs.getNewDevicePrefs()
                    .edit()
                    .putInt("new_device_add_calendar_need_check_second_permission", 2)
                    .apply()
            } else {
                StoragePrefs.getNewDevicePrefs()
                    .edit()
                    .putInt("new_device_add_calendar_need_check_second_permission", 1)
                    .apply()
            }
            permissionCallback?.invoke(hasWriteCalendarBackResult && hasReadCalendarBackResult)
        }, { _ ->
            permissionCallback?.invoke(false)
        })
        return false
    }

    /**
     * Takes the _ID of the first row returned through the sync-adapter calendars URI, and -1 when
     * the cursor is null or empty; the cursor is closed on every path.
     */
    private fun queryCalendarId(): Long {
        val calCursor: Cursor? = contentResolver.query(calendarsUri, null, null, null, null)
        if (calCursor == null || calCursor.count == 0) {
            calCursor?.close()
            return -1
        }
        return try {
            calCursor.moveToFirst()
            val index = calCursor.getColumnIndex(CalendarContract.Calendars._ID)
            calCursor.getLong(index)
        } finally {
            calCursor.close()
        }
    }

    /**
     * Creates a calendar the app owns, tied to the same account as calendarsUri, and returns its
     * row id, or -1 when the insert returns no URI.
     */
    private fun createLocalCalendar(): Long {
        val timeZone = TimeZone.getDefault()
        val calendarValues = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, "Renvolix")
            put(CalendarContract.Calendars.ACCOUNT_NAME, "info@calendar-account.example")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.telmezo.android.renvolix")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Renvolix")
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xff_00_00_ff.toInt())
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, "Renvolix")
        }
        val calendarUri = contentResolver.insert(calendarsUri, calendarValues) ?: return -1
        return ContentUris.parseId(calendarUri)
    }

    /**
     * Updates through the plain calendars URI; any exception is printed and swallowed, so a
     * failure here does not change insertEvent's result.
     */
    private fun makeCalendarVisible(id: Long) {
        try {
            val calendarValues = ContentValues().apply {
                put(CalendarContract.Calendars.SYNC_EVENTS, 1)
                put(CalendarContract.Calendars.VISIBLE, 1)
            }
            val calendarUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id)
            contentResolver.update(calendarUri, calendarValues, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
