/*
 * Pairs one history record with the history type it is shown under.
 */
package com.telmezo.android.renvolix.liveroom.aigift.bean

class AiGiftHistoryUiState(
    val historyBean: AiGiftHistoryBean,
    val historyType: Int
)
