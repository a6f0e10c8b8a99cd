/*
 * Collects the given fragment's marquee flow only while this fragment's view lifecycle is at least
 * state, and restarts it after each return to that state.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun Fragment.MarqueeObserveCoroutine(
    fragment: GiftEffectFragment,
    state: Lifecycle.State
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        fragment.MarqueeCollectCoroutine()
    }
}
