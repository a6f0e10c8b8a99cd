/*
 * Carries volume alert thresholds read from JSON; each field starts at its own default, for
 * example sysMin 0.267 and sysMax 0.8.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class VolumeAlertConfig(
    @SerializedName("android_sys_min") var sysMin: Double = 0.267,
    @SerializedName("android_sys_max") var sysMax: Double = 0.8,
    @SerializedName("mix_music_min") var mixMusicMin: Double = 0.1,
    @SerializedName("mix_system_min") var mixSystemMin: Double = 0.5,
    @SerializedName("mix_all_threshold") var mixAllThreshold: Double = 1.0
)
