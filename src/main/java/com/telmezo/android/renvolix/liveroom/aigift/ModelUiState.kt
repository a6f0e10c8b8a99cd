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
) {
    // The names the view model and the tab use: the model items, the item deselected last
    // (prevIndex) and the one selected now (curIndex).
    val items: List<AiGCGiftModelItem>? get() = list

    val prevIndex: Int get() = oldIndex

    val curIndex: Int get() = newIndex

    fun deselect(index: Int) {
        oldIndex = index
    }

    fun select(index: Int) {
        newIndex = index
    }
}
