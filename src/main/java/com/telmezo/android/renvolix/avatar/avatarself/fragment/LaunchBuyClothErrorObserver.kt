package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Ties purchase-error collection to the fragment's view lifecycle: collection restarts each time
 * the view reaches minActiveState and is cancelled when it drops below.
 */
private class LaunchBuyClothErrorObserver(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val avatarFragment: AvatarFaceHomeFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed; viewLifecycleOwner throws if no view exists.
     */
    suspend fun observe() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            BuyClothErrorCollector(avatarFragment).collectError()
        }
    }
}
