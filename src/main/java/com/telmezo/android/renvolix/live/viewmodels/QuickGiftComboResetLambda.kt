/*
 * After 2 s, clears the quick gift combo count and posts 0, but only while it is still at or above
 * the limit.
 */
package com.telmezo.android.renvolix.live.viewmodels

import kotlinx.coroutines.delay

internal class QuickGiftComboResetLambda(
    private val model: LiveViewModel,
    private val limit: Int
) {
    suspend operator fun invoke() {
        delay(2000)
        if (model._quickGiftComboCount >= limit) {
            model._quickGiftComboCount = 0
            model.quickGiftComboCount.postValue(model._quickGiftComboCount)
        }
    }
}
