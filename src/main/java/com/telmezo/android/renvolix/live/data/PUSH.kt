package com.telmezo.android.renvolix.live.data

/**
 * @param roomId 房间号
 * @param streamId 直播流id
 */
data class PUSH(val roomId: String? = null, val streamId: String? = null) : LiveState()
