package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.telmezo.android.renvolix.data.bean.SimpleUser

/**
 * @param players 房间内部分玩家数据
 * @param setUid 设定数的玩家
 * @param gemeState 游戏阶段
 * @param endTime 阶段结束时间
 */
data class BombGameStartData(
    val players: List<SimpleUser>,
    val setUid: String,
    val gemeState: Int,
    val endTime: Long
)
