/*
 * Decides whether a live-room chat message type code is on a fixed allow-list of LiveRoomChatConst
 * values, and returns true only for listed codes.
 */
package com.telmezo.android.renvolix.liveroom.data

/**
 * A null type, or any code missing from the list, gives false. For example, 5
 * (CHAT_TYPE_START_SING) and -110 (CHAT_TYPE_COLOR_NOTICE) give true. 13, which no constant uses,
 * gives false, and so do 40 through 43, 1320 and 1321, which are defined but not listed.
 */
fun validLiveChatMsgType(type: Int?): Boolean {
    // The or-chain stops at the first match, so the order of the checks does not change the
    // result. Each == on the nullable Int compares by value, so a boxed type still matches its
    // constant. A code is accepted only once its constant is added here; defining it in
    // LiveRoomChatConst alone does not change this check.
    return type == LiveRoomChatConst.CHAT_TYPE_TEXT
            || type == LiveRoomChatConst.CHAT_TYPE_GIF
            || type == LiveRoomChatConst.CHAT_TYPE_SEND_GIFT
            || type == LiveRoomChatConst.CHAT_TYPE_REQ_SING
            || type == LiveRoomChatConst.CHAT_TYPE_START_SING
            || type == LiveRoomChatConst.CHAT_TYPE_JOIN
            || type == LiveRoomChatConst.CHAT_TYPE_MIC_OFF
            || type == LiveRoomChatConst.CHAT_TYPE_KICK_OUT
            || type == LiveRoomChatConst.CHAT_TYPE_MIC_FAIL
            || type == LiveRoomChatConst.CHAT_TYPE_ROOM_DEADLINE
            || type == LiveRoomChatConst.CHAT_TYPE_COLOR_NOTICE
            || type == LiveRoomChatConst.CHAT_TYPE_SING_END
            || type == LiveRoomChatConst.CHAT_TYPE_SYS_WARNING
            || type == LiveRoomChatConst.CHAT_TYPE_GAIN_MANAGER
            || type == LiveRoomChatConst.CHAT_TYPE_JOIN_FAMILY_HINT
            || type == LiveRoomChatConst.CHAT_TYPE_INVITE_FAMILY_HINT
            || type == LiveRoomChatConst.CHAT_TYPE_BECAME_ADMIN
            || type == LiveRoomChatConst.CHAT_TYPE_JOINED_FAMILY
            || type == LiveRoomChatConst.CHAT_TYPE_MC_CHANGE
            || type == LiveRoomChatConst.CHAT_TYPE_MC_RETRIEVE
            || type == LiveRoomChatConst.CHAT_TYPE_INVITE_TO_FAMILY
            || type == LiveRoomChatConst.CHAT_TYPE_SEND_LUCKY_BAG
            || type == LiveRoomChatConst.CHAT_TYPE_GET_LUCKY_BAG
            || type == LiveRoomChatConst.CHAT_TYPE_GIFT_OTHER_TYPE
            || type == LiveRoomChatConst.CHAT_TYPE_LIVE_PICK_SONG
            || type == LiveRoomChatConst.CHAT_TYPE_LOCAL_TIP
            || type == LiveRoomChatConst.CHAT_TYPE_LOCAL_PREVIEW_SING
            || type == LiveRoomChatConst.CHAT_TYPE_LOCAL_ENTER_SONG_LIST
            || type == LiveRoomChatConst.CHAT_TYPE_LOCAL_FOLLOW
            || type == LiveRoomChatConst.CHAT_TYPE_CHRISTMAS_DROP_GIFT
            || type == LiveRoomChatConst.CHAT_TYPE_CHRISTMAS_COMING
            || type == LiveRoomChatConst.CHAT_TYPE_LIVE_NOTIFY_Pick_Up_Gift
            || type == LiveRoomChatConst.CHAT_TYPE_LIVE_NOTIFY_Pick_Up_Gift_Result
            || type == LiveRoomChatConst.CHAT_TYPE_BECOME_ROOM_MEMBER
            || type == LiveRoomChatConst.CHAT_TYPE_BECOME_ROOM_ADMIN
            || type == LiveRoomChatConst.CHAT_TYPE_HAMBURGER_NOTICE
            || type == LiveRoomChatConst.CHAT_TYPE_RICH_TEXT_NOTICE
            || type == LiveRoomChatConst.CHAT_TYPE_TRAFFIC_SEND
            || type == LiveRoomChatConst.CHAT_TYPE_TRAFFIC_END
            || type == LiveRoomChatConst.CHAT_TYPE_TRAFFIC_EXPIRED
            || type == LiveRoomChatConst.CHAT_TYPE_MONSTER_ARWARD
            || type == LiveRoomChatConst.CHAT_TYPE_MIC_AUDIO_EMOJI
            || type == LiveRoomChatConst.CHAT_TYPE_DICE_EMOJI
            || type == LiveRoomChatConst.CHAT_TYPE_CHAT_MIC_REQUEST
            || type == LiveRoomChatConst.CHAT_TYPE_CHAT_MIC_ON
}
