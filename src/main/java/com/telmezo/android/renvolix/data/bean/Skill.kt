/*
 * Holds a count and an achieve value for each of three musical ornaments: vibrato, mordent and
 * glissando.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * All six fields are non-null Int with no defaults, set through the constructor.
 */
data class Skill(
    @SerializedName(value = "vibrato_cnt")
    var vibratoCnt: Int,
    @SerializedName(value = "vibrato_achieve")
    var vibratoAchieve: Int,
    @SerializedName(value = "mordent_cnt")
    var mordentCnt: Int,
    @SerializedName(value = "mordent_achieve")
    var mordentAchieve: Int,
    @SerializedName(value = "glissando_cnt")
    var glissandoCnt: Int,
    @SerializedName(value = "glissando_achieve")
    var glissandoAchieve: Int
)
