package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts collection of the countdown flow each time the view lifecycle reaches minActiveState.
suspend fun AvatarFaceHomeFragment.launchCountDownObserver(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Each restart builds a fresh collector bound to this fragment; collection is cancelled below
    // minActiveState.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        mEquipmentViewModel.countDownFlow.collect(ExpireCountdownCollector(this@launchCountDownObserver))
    }
}
