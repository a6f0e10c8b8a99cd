/*
 * Suspends while passing the view model's countdown timer values to a CountdownCollector bound to
 * this fragment.
 */
package com.telmezo.android.renvolix.section.billing

internal suspend fun CoinCreditNewFragment.collectCountdown() {
    billingViewModel.coinTagCountDownUpdateTimer.collect(
        CountdownCollector(
            this
        )
    )
}
