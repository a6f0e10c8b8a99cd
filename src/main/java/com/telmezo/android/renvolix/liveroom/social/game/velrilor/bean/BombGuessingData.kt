/*
 * Immutable data class with generated equality and copy, holding players, round, guessUid,
 * gemeState, start and end numbers and a Long endTime.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.telmezo.android.renvolix.data.bean.SimpleUser

data class BombGuessingData(
    val players: List<SimpleUser>,
    val gameRound: Int,
    val guessUid: String,
    val gemeState: Int,
    val startNum: Int,
    val endNum: Int,
    val endTime: Long
)
