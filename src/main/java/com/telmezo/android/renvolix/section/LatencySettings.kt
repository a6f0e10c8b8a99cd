package com.telmezo.android.renvolix.section

import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * The voice latency the singer set on the preview screen, and whether its alignment guide was shown.
 */
object LatencySettings {

    fun getLatency(): Int = StoragePrefs.getDefaultPrefs().getInt("user_set_latency", 0)

    fun saveLatency(ms: Int) {
        StoragePrefs.getDefaultPrefs().edit().putInt("user_set_latency", ms).apply()
    }

    fun shouldShowAlignGuide(): Boolean =
        !StoragePrefs.getTipRecordPrefs().getBoolean("latency_align_guide_shown", false)

    fun markAlignGuideShown() {
        StoragePrefs.getTipRecordPrefs().edit().putBoolean("latency_align_guide_shown", true).apply()
    }
}
