/*
 * Holds scoring parameters parsed by Gson from the JSON keys above and turns them into a
 * ScoreConfigNew for scoring. Levels, note and coefficient come from this object, while the part
 * weights and AI AEC flag come from ClientConfigManager.xConfig.scoreConfig. The result therefore
 * depends on that shared config at the moment toScoreConfigNew runs.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.media.ScoreConfigNew

data class ScoreClientConfig(
    @SerializedName("coefficient") var coefficient: Double = 1.0,
    @SerializedName("pitch_level") var pitchLevel: Int = 1,
    @SerializedName("rythm_level") var rhythmLevel: Int = 1,
    @SerializedName("min_note") var minNote: Int = 1,
    @SerializedName("discount") private var discount: Double = 1.0,
    @SerializedName("octave_level") private var octaveLevel: Int = 1,
    @SerializedName("ui_midi_time_offset_ms") var uiMidiTimeOffsetMs: Double = 1.0,
    @SerializedName("midi_time_offset") var midiTimeOffset: Double = 1.0
) {
    /**
     * Falls back to 1F whenever discount lies outside 0.0..1.0. For example, 1.5 or -0.2 give 1F,
     * while 0.8 gives 0.8F.
     */
    val validScoreDiscount: Float
        get() = if (discount in 0.0..1.0) discount.toFloat() else 1F

    fun toScoreConfigNew(): ScoreConfigNew {
        val scn = ScoreConfigNew(
            pitchLevel,
            rhythmLevel,
            minNote,
            coefficient.toFloat(), octaveLevel
        )
        // The part weights and AEC flag are not part of this payload, so they are read from the
        // shared client config each time this is called.
        scn.pitchPart = ClientConfigManager.xConfig.scoreConfig.pitchPart
        scn.smoothPart = ClientConfigManager.xConfig.scoreConfig.smoothPart
        scn.stabilityPart = ClientConfigManager.xConfig.scoreConfig.stabilityPart
        scn.modulationPart = ClientConfigManager.xConfig.scoreConfig.modulationPart
        scn.rhythmPart = ClientConfigManager.xConfig.scoreConfig.rhythmPart
        scn.aiAecEnable = ClientConfigManager.xConfig.scoreConfig.useAiAecEngine
        return scn
    }
}
