/*
 * Stores the current time in the hintshow_mark preferences under a key chosen by type; only lounge
 * and family write anything, and any other type is a no-op.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.android.renvolix.common.storage.StoragePrefs

class RedirectTimeSaver(private val type: String) {
    fun save() {
        val nowTime = System.currentTimeMillis()
        when(type) {
            "lounge" -> {
                val editor = StoragePrefs.getPrefs("hintshow_mark").edit()
                editor.putLong("song_detail_show_recommend_lounge_redirect_time", nowTime)
                // apply updates the in-memory value at once and writes to disk asynchronously.
                editor.apply()
            }
            "family" -> {
                val editor = StoragePrefs.getPrefs("hintshow_mark").edit()
                editor.putLong("song_detail_show_recommend_family_redirect_time", nowTime)
                editor.apply()
            }
        }
    }
}
