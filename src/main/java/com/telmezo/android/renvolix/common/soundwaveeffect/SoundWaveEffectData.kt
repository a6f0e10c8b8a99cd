/*
 * Holds one sound-wave effect entry. The Gson-mapped fields come from client config, while
 * localFrames and localFile have no mapping and are mutable slots filled in on the device.
 */
package com.telmezo.android.renvolix.common.soundwaveeffect

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.File

@Keep
data class SoundWaveEffectData(
        @SerializedName("animation_id")
        val animationId: Int = 0,
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("type")
        val type: Int? = null,
        @SerializedName("video_url")
        val videoUrl: String? = null,
        var localFrames: List<File>? = null,
        var localFile: File? = null
)
