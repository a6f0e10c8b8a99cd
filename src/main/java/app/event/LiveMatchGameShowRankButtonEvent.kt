package app.event

/**
 * K歌红人Activity按钮显隐
 *
 */
data class LiveMatchGameShowRankButtonEvent(val show: Boolean)
