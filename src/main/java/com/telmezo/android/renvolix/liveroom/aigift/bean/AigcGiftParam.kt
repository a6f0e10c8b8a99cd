package com.telmezo.android.renvolix.liveroom.aigift.bean

/**
 * AIGC礼物发送参数
 */
data class AigcGiftParam(
    val giftId: Long,
    val realGiftId: Long,
    val aigcId: String,
    val fromBackpack: Boolean = false,
    val refer: String? = null,
    val aigcRefer: String? = null,
    val tabId: Int? = null,
)
