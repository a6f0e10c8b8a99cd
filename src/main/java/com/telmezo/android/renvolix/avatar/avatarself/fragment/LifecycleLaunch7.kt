package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts collection of coin balance updates each time the view lifecycle reaches minActiveState.
suspend fun AvatarFaceHomeFragment.launchCoinBalanceObserver(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // A new collector is made on every restart and receives this fragment, not the fragment
        // whose lifecycle gates collection.
        mEquipmentViewModel.updateCoinBalance.collect(CoinBalanceCollector(this@launchCoinBalanceObserver))
    }
}
