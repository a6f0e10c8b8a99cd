package com.telmezo.android.renvolix.common.log

import android.content.SharedPreferences
import com.telmezo.android.renvolix.common.storage.StoragePrefs

object PreferenceStore {

    /**
     * Lazy, so the preferences are opened only when a tracker first touches them.
     */
    val evaluateEventPrefs: SharedPreferences by lazy { StoragePrefs.getEvaluateEventPrefs() }
    val todayRecordPrefs: SharedPreferences by lazy { StoragePrefs.getTodayRecordPrefs() }
}
