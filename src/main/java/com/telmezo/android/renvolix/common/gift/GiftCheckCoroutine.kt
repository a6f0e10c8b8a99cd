package com.telmezo.android.renvolix.common.gift

/**
 * Holds no state; each check delegates to fixCompositeFiles on the given manager.
 */
internal class GiftCheckCoroutine(private val giftManager: GiftManager) {
    fun check() {
        giftManager.fixCompositeFiles()
    }
}
