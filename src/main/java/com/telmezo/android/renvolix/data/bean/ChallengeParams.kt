/*
 * Score data for a challenge, with nested SentenceRate, Skill and Performance objects and a uid,
 * mapped from JSON keys by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChallengeParams(
    @SerializedName("score_rate")
    var scoreRate: Float,
    @SerializedName("score")
    var score: Double,
    @SerializedName("sentence_rate")
    var sentenceRate: SentenceRate,
    @SerializedName("skill")
    var skill: Skill,
    @SerializedName("performance")
    var performance: Performance,
    @SerializedName("uid")
    var uid: String
)
