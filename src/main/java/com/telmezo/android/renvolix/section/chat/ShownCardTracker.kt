/*
 * Uses the same lazily loaded uid-to-millis map persisted as JSON as ShownCardStore, but in its
 * own preferences file and with the opposite rule: the card is hidden inside a fixed 24-hour
 * window and allowed after it. Null or empty uids make shouldShowCard return false and markShown
 * do nothing.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils

/**
 * Remembers per user when the card was last shown; it is shown again once
 * more than a day has passed.
 */
object ShownCardTracker {

    private var initialized = false
    private val records = mutableMapOf<String, Long>()

    private fun ensureLoaded() {
        if (initialized) return
        initialized = true
        val loaded = readRecords()
        synchronized(records) {
            records.clear()
            records.putAll(loaded)
        }
    }

    private fun prefs(): SharedPreferences =
        StoragePrefs.getChatFollowRecordPrefs()

    private fun readRecords(): Map<String, Long> {
        val json = prefs().getString(KEY_RECORDS, "")
        return if (json.isNullOrEmpty()) {
            emptyMap()
        } else {
            val type = object : TypeToken<Map<String, Long>>() {}.type
            GsonUtils.getInstance().fromJson(json, type)
        }
    }

    private fun saveRecords() {
        synchronized(records) {
            prefs().edit().putString(KEY_RECORDS, GsonUtils.getInstance().toJson(records)).apply()
        }
    }

    fun clearAll() {
        synchronized(records) {
            records.clear()
            prefs().edit().putString(KEY_RECORDS, GsonUtils.getInstance().toJson(records)).apply()
        }
    }

    fun shouldShowCard(uid: String?): Boolean {
        if (uid.isNullOrEmpty()) return false
        ensureLoaded()
        val record = records[uid]
        // Example: marked at T, a check at T+10h returns false, exactly T+24h still returns false
        // because the test is strict, and T+24h plus 1 ms returns true.
        return record == null || System.currentTimeMillis() - record > STAY_DURATION_MILLIS
    }

    fun markShown(uid: String?) {
        if (uid.isNullOrEmpty()) return
        ensureLoaded()
        // Each call overwrites the timestamp and persists it, which restarts the window from this
        // display.
        records[uid] = System.currentTimeMillis()
        saveRecords()
    }

    private const val KEY_RECORDS = "record_key"
    private const val STAY_DURATION_MILLIS = 24 * 60 * 60 * 1000L
}
