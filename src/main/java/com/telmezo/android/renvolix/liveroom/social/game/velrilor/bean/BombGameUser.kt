/*
 * Player identity parsed from JSON, with the screen_name and avatar_url keys mapped onto camelCase
 * properties.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.google.gson.annotations.SerializedName

data class BombGameUser(
    val uid: String,
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("avatar_url")
    val avatarUrl: String
)
