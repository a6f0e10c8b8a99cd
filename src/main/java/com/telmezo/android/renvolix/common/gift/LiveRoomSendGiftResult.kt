package com.telmezo.android.renvolix.common.gift

/**
 * Live room send gift result
 * 直播间发送礼物以后发送的事件
 * @property giftId Long
 * @property giftCount Int
 * @property toUid String?
 * @property groupId String?
 * @property isSuccessfully Boolean
 * @property e Throwable?
 */
data class LiveRoomSendGiftResult(
    val giftId: Long,
    val giftCount: Int,
    val toUid: String?,
    val groupId: String?,
    val isSuccessfully: Boolean,
    val e: Throwable? = null
)
