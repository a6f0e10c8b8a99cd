/*
 * Gson-mapped game card for the index page: name, description, cover, name image URL, gradient
 * colours as strings, online count and player limit.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, gameType starts at 1 and isNew at false; isNew has no
 * SerializedName, so its JSON key is its own name.
 */
@Keep
class GameIndexPageGameCardData(
    @SerializedName("game_type") var gameType: Int = 1,
    @SerializedName("current_online") var currentOnline: Int? = null, // 游戏在线人数
    @SerializedName("game_bg_start_color") var gameBgStartColor: String? = null,
    @SerializedName("game_bg_end_color") var gameBgEndColor: String? = null,
    @SerializedName("game_cover") var gameCover: String? = null,
    @SerializedName("game_name_url") var gameNameUrl: String? = null,
    @SerializedName("game_name") var gameName: String? = null, // 游戏名称
    @SerializedName("game_desc") var gameDesc: String? = null, // 游戏介绍
    @SerializedName("game_limit_num") var gameLimitNum: String? = null,
    var isNew: Boolean = false,
)
