/*
 * Ten seconds after invocation, zeroes a per-account consecutive lead-song close counter, provided
 * lead song is enabled in the canary config and its mode is not Off.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongManager
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import kotlinx.coroutines.delay

class ResetCloseCountAction{
    suspend operator fun invoke() {
        delay(10 * 1000)
        // No canary config: return without touching preferences.
        val canary = ConfigManager.getClientConfig().canary ?: return
        if (canary.leadSongOpen == 1 && LeadSongManager.currentMode() != LeadSongMode.Off) {
            val prefs = StoragePrefs.getSingParamPrefs()
            val leadSongCloseCountKey =
                "sing_lead_song_continuous_close_count" + AccountManager.currentUidOrFallback
            // 只要是达到 3 次以下的，全部进行重置
            if (prefs.getInt(leadSongCloseCountKey, 0) < 3) {
                // Counts of 0 to 2 become 0; a count of 3 or more is left as stored.
                StoragePrefs.getSingParamPrefs().edit().putInt(leadSongCloseCountKey, 0).apply()
            }
        }

    }
}
