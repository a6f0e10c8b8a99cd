package app.event

/**
 * 房间：领金币事件
 */
data class RoomLiveGetCoinEvent(val result: Boolean)
