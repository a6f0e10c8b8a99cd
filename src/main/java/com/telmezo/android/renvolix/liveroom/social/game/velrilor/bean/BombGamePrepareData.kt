package com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean

import com.telmezo.android.renvolix.data.bean.SimpleUser

/**
 * @param players 房间内所有人
 * @param isOwnerOrMc 自己是否是主播或者MC
 * @param isOnChatMic 自己是否在麦上
 * @param maxNum 麦上最大有效数字
 * @param minNum 麦上最小有效数字
 * @param gameState 当前游戏状态
 */
data class BombGamePrepareData(
    val players: List<SimpleUser>,
    val isOwnerOrMc: Boolean,
    val isOnChatMic: Boolean,
    val maxNum: Int = 0,
    val minNum: Int = 0,
    val gameState: Int
)
