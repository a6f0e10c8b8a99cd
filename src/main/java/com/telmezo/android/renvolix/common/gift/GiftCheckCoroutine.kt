package com.telmezo.android.renvolix.common.gift

/**
 * Holds no state; each check delegates to checkGiftResOnce on the given manager.
 */
internal class GiftCheckCoroutine(private val giftManager: GiftManager) {
    fun check() {
        giftManager.checkGiftResOnce()
    }
}
