package app.event

/**
 * 用户对弹幕的操作
 */
data class DanmakuChangeEvent(val type: Int, val idList: List<String>)
