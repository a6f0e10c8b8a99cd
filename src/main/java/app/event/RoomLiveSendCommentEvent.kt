package app.event

/**
 * 房间：发消息事件
 */
data class RoomLiveSendCommentEvent(val result: Boolean)
