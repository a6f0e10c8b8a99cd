/*
 * Collects the equipment view model's coin-balance flow into a CoinBalanceCollector while the view
 * lifecycle is at least minActiveState, suspending until that lifecycle is destroyed.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@Suppress("MagicNumber")
private suspend fun AvatarMallFragment.CoinBalanceRepeatBlock(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    avatarMallFragment: AvatarMallFragment
) {
    // Collection is cancelled below minActiveState and restarted on return.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        avatarMallFragment.equipmentViewModel.updateCoinBalance.collect(
            CoinBalanceCollector(
                avatarMallFragment
            )
        )
    }
}
