/*
 * Keeps a uid-to-millis map mirrored as JSON in a SharedPreferences file and loads it lazily on
 * the first shouldShowCard or markShown call. Callers check shouldShowCard before displaying the
 * card and call markShown after it is displayed. Both methods ignore null or empty uids, and
 * shouldShowCard returns false for them.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils

/**
 * Remembers per user when the card was first shown; the card keeps showing
 * until the configured stay time has passed since then.
 */
object ShownCardStore {

    /**
     * Set before reading, so loading runs at most once per process; if parsing throws, later calls
     * skip the load and use the map as it stands.
     */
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

    private fun prefs(): SharedPreferences {
        return StoragePrefs.getChatRelationRecordPrefs()
    }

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
            prefs().edit()
                .putString(KEY_RECORDS, GsonUtils.getInstance().toJson(records))
                .apply()
        }
    }

    /**
     * Writes an empty JSON object instead of removing the key, so the next read still yields an
     * empty map.
     */
    fun clearAll() {
        synchronized(records) {
            records.clear()
            prefs().edit()
                .putString(KEY_RECORDS, GsonUtils.getInstance().toJson(records))
                .apply()
        }
    }

    fun shouldShowCard(uid: String?): Boolean {
        if (uid.isNullOrEmpty()) return false
        ensureLoaded()
        val record = records[uid] ?: return true
        // relationCardStay is compared with a millisecond difference, and the default is one day.
        // Example with the default: first shown at T, a check at T+23h returns true, and one at
        // exactly T+24h returns false because the test is strict.
        val stayMillis = ClientConfigManager.xConfig.chatConfig?.relationCardStay
            ?: DEFAULT_STAY_MILLIS
        return System.currentTimeMillis() - record < stayMillis
    }

    fun markShown(uid: String?) {
        if (uid.isNullOrEmpty()) return
        ensureLoaded()
        // An existing entry is never refreshed, so repeated displays do not extend the window.
        if (!records.containsKey(uid)) {
            records[uid] = System.currentTimeMillis()
            saveRecords()
        }
    }

    private const val KEY_RECORDS = "record_key"
    private const val DEFAULT_STAY_MILLIS = 86400000L
}
