package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

// 游戏入口结构
data class GameItemData(
    @SerializedName("unread_cnt")
    var unreadCnt: Int? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("icon_v2")
    val iconV2: String? = null,
    @SerializedName("game_version")
    val gameVersion: String? = null,
    @SerializedName("game_home")
    val gameHome: String? = null,
    @SerializedName("game_url")
    val gameUrl: String? = null,
    @SerializedName("game_name")
    val gameName: String? = null,
    @SerializedName("game_id")
    val gameId: String? = null,
    @SerializedName("is_capsule_toy")
    val isCapsuleToy: Boolean? = null,
    @SerializedName("badge_type")
    val badgeType: String? = null,
    @SerializedName("game_corner_mark")
    var gameCornerMark: String? = null
)
