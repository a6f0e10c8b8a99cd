package app.event

import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData

/**
 * 直播玩法支持 _聊天消息和礼物消息
 *
 * @property inHead 是否头插
 * @property msg 单个消息
 * @property msgs 消息列表
 * @property locBottom 强制置底
 */
data class LiveRoomChatMessageEvent(
        val inHead: Boolean,
        val msg: LiveRoomChatData? = null,
        val msgs: List<LiveRoomChatData>? = null,
        val locBottom: Boolean = false,
        /** True for a batch that comes from the room's join reply rather than a live push. */
        val fromIntermediate: Boolean = false
)
