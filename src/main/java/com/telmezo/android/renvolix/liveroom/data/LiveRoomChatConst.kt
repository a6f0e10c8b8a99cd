/*
 * Defines the integer codes that tag live-room chat messages and that validLiveChatMsgType matches
 * against. Each code must stay distinct, or two message kinds would share one value.
 */
package com.telmezo.android.renvolix.liveroom.data

object LiveRoomChatConst {
    const val CHAT_TYPE_TEXT = 1
    const val CHAT_TYPE_GIF = 2
    const val CHAT_TYPE_SEND_GIFT = 3
    const val CHAT_TYPE_REQ_SING = 4
    const val CHAT_TYPE_START_SING = 5
    const val CHAT_TYPE_JOIN = 6
    const val CHAT_TYPE_MIC_OFF = 7
    const val CHAT_TYPE_KICK_OUT = 8
    const val CHAT_TYPE_MIC_FAIL = 9
    const val CHAT_TYPE_ROOM_DEADLINE = 10
    const val CHAT_TYPE_SING_END = 11
    const val CHAT_TYPE_SYS_WARNING = 12
    /**
     * This code is negative and lies outside the 1 to 43 run; within that run, 13 is left
     * unassigned.
     */
    const val CHAT_TYPE_COLOR_NOTICE = -110 // 换色头消息
    const val CHAT_TYPE_GAIN_MANAGER = 14 // 获得管理权限
    const val CHAT_TYPE_JOIN_FAMILY_HINT = 15
    const val CHAT_TYPE_INVITE_FAMILY_HINT = 16
    const val CHAT_TYPE_BECAME_ADMIN = 17
    const val CHAT_TYPE_JOINED_FAMILY = 18
    const val CHAT_TYPE_MC_CHANGE = 19//主持人变更
    const val CHAT_TYPE_MC_RETRIEVE = 20
    const val CHAT_TYPE_INVITE_TO_FAMILY = 21
    const val CHAT_TYPE_SEND_LUCKY_BAG = 22 // 送出礼包的系统消息
    const val CHAT_TYPE_GET_LUCKY_BAG = 23 // 获得礼包的系统消息
    const val CHAT_TYPE_GIFT_OTHER_TYPE = 24 // 其它类型礼物消息
    const val CHAT_TYPE_LIVE_PICK_SONG = 25
    /**
     * validLiveChatMsgType refers to these mixed-case names exactly as written, so a rename must
     * change both places.
     */
    const val CHAT_TYPE_LIVE_NOTIFY_Pick_Up_Gift = 26 // 通知所有人主播发起捡礼物
    const val CHAT_TYPE_LIVE_NOTIFY_Pick_Up_Gift_Result = 27 // 通知所有人最终抢礼物结果
    const val CHAT_TYPE_MONSTER_ARWARD = 28 // 怪物宝箱开启时,, 哪个用户何种动画, 打开了宝箱.
    const val CHAT_TYPE_HAMBURGER_NOTICE = 29 // 汉堡挑战后，获奖提示
    const val CHAT_TYPE_BECOME_ROOM_MEMBER = 30 // 将成为房间成员
    const val CHAT_TYPE_BECOME_ROOM_ADMIN = 31 // 本人将成为房管
    const val CHAT_TYPE_RICH_TEXT_NOTICE = 32

    const val CHAT_TYPE_TRAFFIC_SEND = 33
    const val CHAT_TYPE_TRAFFIC_END = 34
    const val CHAT_TYPE_TRAFFIC_EXPIRED = 35

    const val CHAT_TYPE_MIC_AUDIO_EMOJI = 36//上麦趣味表情
    const val CHAT_TYPE_DICE_EMOJI = 37//上麦趣味表情（骰子）
    const val CHAT_TYPE_CHAT_MIC_REQUEST = 38 // 请求上连麦
    const val CHAT_TYPE_CHAT_MIC_ON = 39 // 开启连麦
    /**
     * Codes 40 through 43 are defined but are not on the allow-list in validLiveChatMsgType, so
     * that check returns false for them.
     */
    const val CHAT_TYPE_JOIN_FANS_SUCC = 40 // 加入粉丝团成功
    const val CHAT_BANNER_EVENT = 41 // 活动横幅消息
    const val CHAT_TYPE_AVATAR_GIF = 42 // 头像GIF变化提示消息
    const val CHAT_TYPE_NOTICE_CAN_CLICK = 43

    // 本地通知
    const val CHAT_TYPE_LOCAL_TIP = 1314
    /**
     * The local block runs on consecutively from 1314, well above the 1 to 43 range, so the two
     * blocks cannot collide.
     */
    const val CHAT_TYPE_LOCAL_PREVIEW_SING = 1315
    const val CHAT_TYPE_LOCAL_ENTER_SONG_LIST = 1316
    const val CHAT_TYPE_LOCAL_FOLLOW = 1317 // 跟歌词
    const val CHAT_TYPE_CHRISTMAS_DROP_GIFT = 1318
    const val CHAT_TYPE_CHRISTMAS_COMING = 1319
    /**
     * 1320 and 1321 are missing from the list in validLiveChatMsgType, unlike 1314 through 1319,
     * so only the latter pass that check.
     */
    const val CHAT_TYPE_LOCAL_USER_WELCOME_HINT = 1320 // 用户欢迎提示
    const val CHAT_TYPE_SERIES_GIFT = 1321 //礼物系列
}
