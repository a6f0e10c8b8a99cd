package com.telmezo.android.renvolix.common.gift

/**
 * 概率送礼获得coin
 * @property coin Int
 */
data class ProbabilityGiftCoinEvent(
    val coin: Int
)
