package com.telmezo.android.renvolix.liveroom.aigift.bean

/**
 *  AI礼物发送后的数据
 */
class AiGiftSendBean(
    val realGiftId: Long,
    val aigcId: String,
    val aigcGid: String,
    val aigcRefer: String
) {
    /** The order the sent AIGC gift is reported under: its aigc id (the send request's limitId). */
    val order: String? get() = aigcId
}
