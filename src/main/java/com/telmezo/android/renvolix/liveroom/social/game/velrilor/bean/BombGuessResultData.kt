/*
 * Immutable data class with generated equality and copy, holding players, guessUid, round,
 * guessNum, start and end numbers and gemeState.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.telmezo.android.renvolix.data.bean.SimpleUser

data class BombGuessResultData(
    val players: List<SimpleUser>,
    val guessUid: String,
    val gameRound: Int,
    val guessNum: Int,
    val startNum: Int,
    val endNum: Int,
    val gemeState: Int
)
