/*
 * Runs the fragment's countdown collection only while the view lifecycle is at least
 * minActiveState. The collection is cancelled when the state drops below that and restarted when
 * it returns.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.observeCountdown(
    minActiveState: Lifecycle.State,
    fragment: CoinCreditNewFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        fragment.collectCountdown()
    }
}
