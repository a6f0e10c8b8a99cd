package com.telmezo.android.renvolix.liveroom.data

/**
 * Play-way codes are plain Ints, so each value from 0 to 6 must stay unique.
 */
const val KTV_ROOM_PLAY_WAY_NORMAL: Int = 0 // 普通玩法
const val KTV_ROOM_PLAY_WAY_MATCH: Int = 1
const val KTV_ROOM_PLAY_WAY_TURN: Int = 2 // 轮唱
const val KTV_ROOM_PLAY_WAY_AVATAR: Int = 3
const val KTV_ROOM_PLAY_WAY_DAN_MU: Int = 4//弹幕演唱会
const val KTV_ROOM_PLAY_WAY_TME: Int = 5
const val KTV_ROOM_PLAY_WAY_PROTECT_PRINCESS: Int = 6 //保护公主保卫战

const val ROOM_MIC_STATUS_NORMAL: Int = 0
const val ROOM_MIC_STATUS_WAITING: Int = 1
const val ROOM_MIC_STATUS_SINGING: Int = 2

/**
 * Invite states count up from idle (0) to joined (3).
 */
const val INVITE_STATUS_IDLE: Int = 0
const val INVITE_STATUS_RESERVED: Int = 1
const val INVITE_STATUS_INVITED: Int = 2
const val INVITE_STATUS_JOINED: Int = 3

const val ROOM_CHAT_MIC_STATUS_NONE: Int = 0                // 保留、默认
const val ROOM_CHAT_MIC_STATUS_MUTE_FORCE: Int = 1        // 被主播或管理员禁言
const val ROOM_CHAT_MIC_STATUS_MUTE_USER: Int = 2    // 用户主动禁言
const val ROOM_CHAT_MIC_STATUS_NORMAL: Int = 3             // 视为开启中
