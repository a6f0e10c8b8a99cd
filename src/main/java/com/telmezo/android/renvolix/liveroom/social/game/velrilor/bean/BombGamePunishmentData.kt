package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.telmezo.android.renvolix.data.bean.SimpleUser

/**
 * @param players 房间内全部玩家
 * @param guessUid 设定数的人
 * @param guessNum 设定的数
 * @param isOwnerOrMc 自己是否是主播或者MC
 * @param gemeState 游戏阶段
 * @param endTime 阶段结束时间
 */
data class BombGamePunishmentData(
    val players: List<SimpleUser>,
    val guessUid: String,
    val guessNum: Int,
    val isOwnerOrMc: Boolean,
    val gemeState: Int,
    val endTime: Long
)
