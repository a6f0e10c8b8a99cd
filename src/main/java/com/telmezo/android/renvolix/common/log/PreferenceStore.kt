package com.telmezo.android.renvolix.common.log

import android.content.Context
import android.content.SharedPreferences
import com.telmezo.android.renvolix.common.storage.StoragePrefs

object PreferenceStore {

    /**
     * Lazy, so the preferences are opened only when a tracker first touches them.
     */
    val evaluateEventPrefs: SharedPreferences by lazy { StoragePrefs.getEvaluateEventPrefs() }
    val todayRecordPrefs: SharedPreferences by lazy { StoragePrefs.getTodayRecordPrefs() }

    /** The evaluation counters' preferences, for the trackers that name them preferences. */
    val preferences: SharedPreferences
        get() = evaluateEventPrefs

    /** The app's default preferences; the screens pass their context. */
    @JvmStatic
    fun getPrefs(context: Context?): SharedPreferences = StoragePrefs.getDefaultPrefs()

    @JvmStatic
    fun get(context: Context?): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun getInstance(context: Context?): SharedPreferences = getPrefs(context)

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences = getPrefs(context)
}
