/*
 * Collects the countdown flow for CoinCreditNewFragment and refreshes the billing adapter on each
 * emitted value.
 */
package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem

import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector(private val fragment: CoinCreditNewFragment) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        // copy the fragment's countdown onto every lucky bag item.
        fragment.billingAdapter.list.forEach {
            val item = it.data as? LuckyBagActivityItem
            if (item != null) {
                item.firstRechargeCountdown = fragment.firstRechargeCountdown
            }
        }
        // The items get the fragment's firstRechargeCountdown, not the emitted value. The flag is
        // true when the value is null or zero: 0L gives true and 5000L gives false.
        fragment.billingAdapter.updateCountDown(value == null || value == 0L)
    }
}
