/*
 * Tracks each account's lead song mode, keeping it in memory after one read from the sing
 * preferences. Preferences are read or written only while the client canary's leadSongOpen equals
 * 1. currentMode resolves the cached value on first use. setMode persists it and counts closes
 * made within 10 seconds of the time given to setLastCloseTime. Keys end with the current uid.
 */
package com.telmezo.android.renvolix.section.singnew.audio

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.media.AudioParameter

object LeadSongManager {

    val instance: LeadSongManager
        get() = this

    private var mode: LeadSongMode? = null

    fun currentMode(): LeadSongMode {
        if (ConfigManager.getClientConfig().canary?.leadSongOpen == 1) {
            if (mode == null) {
                // Up to 2 consecutive closes forces Guided whatever was stored; with a count of 3
                // and a stored 0, the mode becomes Off.
                val count = StoragePrefs.getSingParamPrefs().getInt(PREF_CLOSE_COUNT + AccountManager.getCurrentUidOrFallback(), 0)
                mode = when {
                    count <= 2 -> LeadSongMode.Guided
                    else -> when (StoragePrefs.getSingParamPrefs().getInt(PREF_MODE + AccountManager.getCurrentUidOrFallback(), 0)) {
                        0 -> LeadSongMode.Off
                        // Any other stored value, including the 2 that setMode writes for Muted,
                        // also resolves to Guided.
                        1 -> LeadSongMode.Guided
                        else -> LeadSongMode.Guided
                    }
                }
            }
        } else if (mode == null) {
            mode = LeadSongMode.Off
        }
        return mode ?: LeadSongMode.Off
    }

    fun setMode(value: LeadSongMode?) {
        if (ConfigManager.getClientConfig().canary?.leadSongOpen == 1) {
            // Turning the lead song off shortly after the last close counts as a consecutive close
            if (value == LeadSongMode.Off && lastCloseTime != 0L && System.currentTimeMillis() - lastCloseTime < 10_000) {
                // The count is read and written back plus one, so 2 becomes 3.
                val prefs = StoragePrefs.getSingParamPrefs()
                val closeCount = prefs.getInt(PREF_CLOSE_COUNT + AccountManager.getCurrentUidOrFallback(), 0)
                prefs.edit {
                    putInt(PREF_CLOSE_COUNT + AccountManager.getCurrentUidOrFallback(), closeCount + 1)
                }
            }
            // A null value persists nothing and only clears the cache, so the next currentMode
            // rereads preferences.
            value?.let {
                StoragePrefs.getSingParamPrefs().edit {
                    // Off is stored as 0, Guided as 1 and Muted as 2.
                    putInt(
                        PREF_MODE + AccountManager.getCurrentUidOrFallback(),
                        when (value) {
                            LeadSongMode.Off -> 0
                            LeadSongMode.Guided -> 1
                            else -> 2
                        }
                    )
                }
            }
        }
        // The cache is updated even when the canary flag is off.
        mode = value
    }

    fun reset() {
        setMode(null)
        AudioParameter.isVoiceGuideOn = false
        AudioParameter.isGuideOn = false
    }

    /**
     * Zero means no close time is recorded, which skips the consecutive-close check.
     */
    private var lastCloseTime = 0L
    fun setLastCloseTime(time: Long) {
        lastCloseTime = time
    }

    private const val PREF_MODE = "sing_lead_song_type"
    private const val PREF_CLOSE_COUNT = "sing_lead_song_continuous_close_count"
}
