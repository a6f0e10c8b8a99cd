package com.telmezo.android.renvolix.underwater

import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.launchInScope as launchIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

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
        // Bound to scope; removal happens when the scope is cancelled or the view lifecycle is destroyed.
        scope.launchIn {
            val setter = Observer(WalletBalanceSetter(dialog))
            try {
                AccountManager
                    .walletLiveData.observe(dialog.viewLifecycleOwner, setter)
                awaitCancellation()
            } finally {
                AccountManager.walletLiveData.removeObserver(setter)
            }
        }
    }
}
