package com.telmezo.android.renvolix.liveroom.aigift

import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftModelItem

/**
 * oldIndex and newIndex are var, so changing them alters every holder of this instance.
 */
data class ModelUiState(
    val list: List<AiGCGiftModelItem>? = null,
    var oldIndex: Int = 0,
    var newIndex: Int = 0,
    val needUpdate: Boolean = false
)
