/*
 * Stores the current wall-clock milliseconds under last_enter_sing_score_time in the default
 * prefs. apply writes asynchronously.
 */
package com.telmezo.android.renvolix.section.sing

import com.telmezo.android.renvolix.common.storage.StoragePrefs

fun saveSingTimeAction() {
    val prefs = StoragePrefs.getDefaultPrefs()
    prefs.edit().putLong("last_enter_sing_score_time", System.currentTimeMillis()).apply()
}
