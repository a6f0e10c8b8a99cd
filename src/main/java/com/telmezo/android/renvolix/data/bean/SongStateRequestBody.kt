/*
 * Gson request body for a song's result, using snake_case keys: score, first-sing and challenge
 * flags, level, free-form general params, and two audio payloads as strings.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only songId and score must be given; the flags are Int values that default to 0, not Booleans.
 */
data class SongStateRequestBody constructor(
    @SerializedName("song_id")
    var songId: Long,
    @SerializedName("score")
    var score: Double,
    @SerializedName("is_first_sing")
    var isFirstSing: Int = 0,
    @SerializedName("level")
    var level: String? = "",
    @SerializedName("is_challenge_mode")
    var isChallengeMode: Int? = 0,
    @SerializedName("challenge_params")
    var challengeParams: ChallengeParams? = null,
    @SerializedName("general_params")
    var params: JsonObject? = null,
    @SerializedName("audio_data")
    var audioData: String? = null,
    @SerializedName("aec_audio_data")
    var aecAudioData: String? = null
)
