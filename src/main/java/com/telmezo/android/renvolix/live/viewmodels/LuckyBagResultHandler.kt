/*
 * Refills LuckyBagCache from a LuckyBagData result, then posts 1 to pendingEffectTypeLiveData.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.LuckyBagData

class LuckyBagResultHandler(
    private val animManager: LiveAnimManager
) : (LuckyBagData) -> Unit {
    override fun invoke(resultData: LuckyBagData) {
        // Cleared even when packets is null, so the cache then ends up empty.
        LuckyBagCache.clearMessages()
        resultData.packets?.let { packets ->
            LuckyBagCache.addMessages(packets)
        }
        animManager.pendingEffectTypeLiveData.postValue(1)
    }
}
