/*
 * Handles a lucky bag result by replacing the cached messages with the result's packets. It then
 * launches a coroutine to run the wallet packets refresh.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.LuckyBagData
import com.telmezo.android.renvolix.utils.launchCoroutine

internal class LuckyBagResultHandler(
    private val repository: LiveRoomRepository
) : Function1<LuckyBagData, Unit> {
    override fun invoke(resultData: LuckyBagData) {
        // Clearing first means a result with null packets leaves the cache empty, not stale.
        LuckyBagCache.clearMessages()
        resultData.packets?.let {
            LuckyBagCache.addMessages(it)
        }
        launchCoroutine {
            WalletPacketsRefreshAction(repository).invoke()
        }
    }
}
