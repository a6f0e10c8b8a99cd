/*
 * Logs the count from a local song query and, when it is above zero, clears the
 * has_new_local_record flag in the default preferences.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs

internal object ClearNewRecordFlag : (Int) -> Unit {
    override fun invoke(count: Int) {
        DebugLog.logDebug("query localSong finish " + count)
        if (count > 0) {
            StoragePrefs.defaultPrefs.edit().apply {
                putBoolean("has_new_local_record", false)
                apply()
            }
        }
    }
}
