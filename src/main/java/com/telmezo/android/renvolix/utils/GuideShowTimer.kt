/*
 * Rate-limits repeated actions in two ways. The first is an in-memory timestamp shared by
 * isWithinDuration, markNowShown and every GuideShowTimer wrapper. The second is a set of per-key
 * timestamps stored in the default prefs under key_last_show_time_ plus the key, which survive
 * restarts. For the monster box guide, checking and recording are separate:
 * shouldShowMonsterBoxGuide never writes, so callers record the showing through
 * markMonsterBoxGuideShown.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs

private var lastShowTime: Long = 0
/**
 * Read once from config when this file's state is initialised, converting seconds to milliseconds;
 * later config changes are not picked up.
 */
private var thresholdMillis: Long = (ClientConfigManager.xConfig.closeMonsterBoxThresholdTime * 1000).toLong()

fun shouldShowMonsterBoxGuide(): Boolean {
    // 距上次显示超过阈值时间才显示盒子引导
    return !isShownRecently(thresholdMillis, "show_monster_box_guide", false)
}

fun isWithinDuration(duration: Long = 800, setTime: Boolean = true): Boolean {
    val now = System.currentTimeMillis()
    // A hit inside the window does not move the timestamp. With an 800 ms window, calls at
    // relative times 0, 500 and 900 ms answer false, true and false, and the last call restarts
    // the window from 900.
    return if (now - lastShowTime < duration) {
        true
    } else {
        if (setTime) {
            lastShowTime = now
        }
        false
    }
}

fun isShownRecently(duration: Long, key: String, setTime: Boolean): Boolean {
    val now = System.currentTimeMillis()
    // A missing key reads as 0, so the first check for a key is never recent.
    val lastTime = StoragePrefs.getDefaultPrefs().getLong("key_last_show_time_$key", 0)
    return if (now - lastTime < duration) {
        true
    } else {
        if (setTime) {
            saveShowTime(key)
        }
        false
    }
}

fun markMonsterBoxGuideShown() {
    saveShowTime("show_monster_box_guide")
}

fun markNowShown() {
    lastShowTime = System.currentTimeMillis()
}

fun saveShowTime(key: String) {
    val now = System.currentTimeMillis()
    StoragePrefs.getDefaultPrefs().edit().putLong("key_last_show_time_$key", now).apply()
}

/** The functions above, for the callers that write GuideShowTimer.x(). */
object GuideShowTimer {
    fun isWithinDuration(duration: Long = 800, setTime: Boolean = true): Boolean =
        com.telmezo.android.renvolix.utils.isWithinDuration(duration, setTime)

    /** A click inside the default window of the last one is dropped. */
    fun check(): Boolean = isWithinDuration()

    fun isFastClick(): Boolean = isWithinDuration()

    fun isSendThrottled(): Boolean = isWithinDuration()

    fun markNowShown() = com.telmezo.android.renvolix.utils.markNowShown()

    fun shouldShowMonsterBoxGuide(): Boolean = com.telmezo.android.renvolix.utils.shouldShowMonsterBoxGuide()

    fun markMonsterBoxGuideShown() = com.telmezo.android.renvolix.utils.markMonsterBoxGuideShown()
}
