/*
 * Failure callback used by SendFreeGiftCoroutine: it resets the gift item's assets to originAssets
 * before passing the throwable to onError.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.data.bean.GiftNew

internal class FreeGiftFailureHandler(
    private val giftItem: GiftNew,
    private val originAssets: Int,
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        giftItem.assets = originAssets
        onError(it)
    }
}
