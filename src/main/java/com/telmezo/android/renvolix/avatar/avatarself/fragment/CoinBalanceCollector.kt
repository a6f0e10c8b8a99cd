/*
 * Passes each non-null coin balance from the flow to the fragment's updateCoinBalance; a null
 * emission makes no call.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import kotlinx.coroutines.flow.FlowCollector

class CoinBalanceCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        onCoinBalanceChanged(value)
    }

    private fun onCoinBalanceChanged(data: Long?) {
        data?.let {
            fragment.updateCoinBalance(it)
        }
    }
}
