/*
 * Keeps a JSON map of date and has_showed in the tip_record prefs; hasShowFollowToday reads it
 * until a process-wide flag caches true, and recordHasShowFollow sets that flag and writes today's
 * key.
 */
package com.telmezo.android.renvolix.live.util

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.Calendar
import java.util.HashMap

/** The once-a-day follow guide: whether it has shown today, kept per day in prefs. */
object FollowGuideUtil {

var hasShownFollowToday = false
    private set

suspend fun readFollowRecord(): HashMap<String, String> {
    val recordJson =
        StoragePrefs.getPrefs("tip_record").getString("live_room_has_showed_follow", "") as String
    return try {
        GsonUtils.gson.fromJson(
            recordJson,
            object : TypeToken<HashMap<String, String>>() {}.type
        ) as HashMap<String, String>
    } catch (e: Exception) {
        // Any parse or cast failure gives an empty mutable map that callers can fill.
        HashMap<String, String>()
    }
}

fun getTodayKey(): String {
    val calendar = Calendar.getInstance()
    // Year and day of year without padding, so the key changes at local midnight; day 45 ends in
    // -45.
    return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.DAY_OF_YEAR)}"
}

suspend fun hasShowFollowToday(): Boolean {
    // Once the flag is set in this process it answers; until then the stored record is read
    if (hasShownFollowToday) {
        return hasShownFollowToday
    } else {
        val followRecord = readFollowRecord()
        // True only when the stored date equals today's key and has_showed parses as true.
        hasShownFollowToday =
            followRecord["date"] == getTodayKey() && (followRecord["has_showed"]?.toBoolean()
                ?: false)
        return hasShownFollowToday
    }
}

suspend fun recordHasShowFollow() {
    hasShownFollowToday = true
    // Rereads the map so other keys survive the rewrite.
    val followRecord = readFollowRecord()
    followRecord["date"] = getTodayKey()
    followRecord["has_showed"] = "true"
    val toJson = GsonUtils.gson.toJson(followRecord)
    StoragePrefs.getPrefs("tip_record").edit().putString(
        "live_room_has_showed_follow",
        toJson
    ).apply()
}
}
