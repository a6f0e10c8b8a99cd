/*
 * Wraps one BombGameUser, so equality and hashing defer to that user.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

data class GamePlayer(val user: BombGameUser)
