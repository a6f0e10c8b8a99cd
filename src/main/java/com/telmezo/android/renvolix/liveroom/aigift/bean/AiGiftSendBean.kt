package com.telmezo.android.renvolix.liveroom.aigift.bean

/**
 *  AI礼物发送后的数据
 */
class AiGiftSendBean(
    val realGiftId: Long,
    val aigcId: String,
    val aigcGid: String,
    val aigcRefer: String
)
