/*
 * When called with an error, resets the gift item's assets to the saved originAssets value, then
 * passes the throwable on to onError.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.data.bean.GiftNew

private class FreeGiftErrorHandler(
    private val giftItem: GiftNew,
    private val originAssets: Int,
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        giftItem.assets = originAssets
        onError(it)
    }
}
