/*
 * Wraps AiGiftViewModel as a (tabId, giftId) function that forwards each call to updateModel.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

internal class ModelUpdateRefPrimary(private val model: AiGiftViewModel) : ((Int, Int) -> Unit) {
    override fun invoke(tabId: Int, giftId: Int) {
        model.updateModel(tabId, giftId)
    }
}
