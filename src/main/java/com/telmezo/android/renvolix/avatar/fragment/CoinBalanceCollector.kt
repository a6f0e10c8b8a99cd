/*
 * Forwards each emitted coin balance to the mall fragment, acting as the collector of a Long?
 * flow.
 */
package com.telmezo.android.renvolix.avatar.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class CoinBalanceCollector(private val avatarMallFragment: AvatarMallFragment) :
    FlowCollector<Long?> {
    suspend fun onCoinBalance(balance: Long?) {
        // Null emissions are dropped, so the shown balance keeps its last value.
        balance?.let {
            avatarMallFragment.updateCoinBalance(balance)
        }
    }

    override suspend fun emit(value: Long?) {
        onCoinBalance(value)
    }
}
