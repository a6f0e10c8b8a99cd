package com.telmezo.android.renvolix.underwater

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.launchInScope as launchIn
import kotlinx.coroutines.CoroutineScope

class InitObserverCoroutine(private val dialog: UnderWaterDialog) {
    /**
     * Each collect suspends until cancelled, so every flow needs its own child coroutine.
     */
    fun run(scope: CoroutineScope) {
        // send result
        scope.launchIn { SendResultCollectCoroutine(dialog).run() }
        // update send count
        scope.launchIn { SendCountCollectCoroutine(dialog).run() }
        // update game config and render price and content
        scope.launchIn { SeaGameConfigCollectCoroutine(dialog).run() }
        // user info
        scope.launchIn { ChooseUserCollectCoroutine(dialog).run() }
        scope.launchIn { HeadlineCollector(dialog).collectHeadlines() }
        // Not bound to scope; removal happens when the view lifecycle is destroyed.
        AccountManager
            .walletLiveData.observe(dialog.viewLifecycleOwner, WalletBalanceSetter(dialog))
    }
}
