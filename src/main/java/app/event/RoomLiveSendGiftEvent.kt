package app.event

/**
 * 房间：发送礼物事件
 */
data class RoomLiveSendGiftEvent(val result: Boolean)
