/*
 * Records in default prefs whether the latency alignment was shown, and computes the latency to
 * align with, which prepare() caches in latencyOverride.
 */
package app.stats

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs

object LatencyAlignHelper {

    fun markAlignShown() {
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean("has_latency_align_shown", true)
        }
    }

    fun shouldShowAlign(): Boolean {
        // An absent key reads as false, so this stays true until markAlignShown runs.
        return !StoragePrefs.getDefaultPrefs().getBoolean("has_latency_align_shown", false)
    }

    var latencyOverride: Int = 0

    /** Fixes the latency this preview aligns with (user-set, else the config's), logged as voice_latency. */
    fun prepare() {
        latencyOverride = getAlignedLatency()
    }

    /**
     * 优先取用户设置的latency，否则取配置中的latency，限制在±1000内并向下取整到10的倍数
     */
    fun getAlignedLatency(): Int {
        var latency = 0
        if (StoragePrefs.getDefaultPrefs().contains("user_set_latency")) {
            // A user-set value comes back as stored, unclamped and unrounded.
            latency = StoragePrefs.getDefaultPrefs().getInt("user_set_latency", 0)
        } else {
            latency = ClientConfigManager.xConfig.sing.latency
            if (latency > 1000) {
                latency = 1000
            } else if (latency < -1000) {
                latency = -1000
            } else {
                // Only in-range config values are rounded: 57 becomes 50, and -57 gives m = -7 and
                // becomes -50, so negatives move toward zero.
                val m = latency % 10
                if (m != 0) {
                    latency -= m
                }
            }
        }
        return latency
    }
}
