package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

/**
 * 粉丝团信息
 * @param state 状态
 * @param level 等级
 */
data class WsFansClubInfo(
    @SerializedName("state")
    var state: Int = -1,
    @SerializedName("level")
    var level: Int = 0,
)
