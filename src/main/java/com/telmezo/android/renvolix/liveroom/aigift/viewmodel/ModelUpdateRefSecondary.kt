/*
 * Does the same forwarding as ModelUpdateRefPrimary: a (tabId, giftId) callback that calls
 * updateModel on the held view model.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

internal class ModelUpdateRefSecondary(private val model: AiGiftViewModel) : ((Int, Int) -> Unit) {
    override fun invoke(tabId: Int, giftId: Int) {
        model.updateModel(tabId, giftId)
    }
}
