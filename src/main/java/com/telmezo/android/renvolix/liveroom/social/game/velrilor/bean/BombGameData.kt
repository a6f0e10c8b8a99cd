/*
 * Holds one game state as parsed from JSON, with Gson mapping each snake_case key onto its
 * camelCase property through @SerializedName.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.SimpleUser

/**
 * With no no-arg constructor, an object built by Gson keeps the JVM zero or null for any missing
 * key, not the Kotlin default.
 */
data class BombGameData(
    val status: Int = 0,
    @SerializedName("game_id")
    val gameId: String,
    val uid: String,
    val players: List<SimpleUser>? = null,
    @SerializedName("min_count")
    val minCount: Int,
    @SerializedName("max_count")
    val maxCount: Int,
    @SerializedName("start")
    val startNum: Int,
    @SerializedName("end")
    val endNum: Int,
    val round: Int = 0,
    @SerializedName("guess_num")
    val guessNum: Int,
    @SerializedName("end_time")
    val endTime: Long
)
