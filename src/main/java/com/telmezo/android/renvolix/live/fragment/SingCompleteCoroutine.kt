/*
 * Moves the fragment's view model to the complete sing state whenever invoked.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.LiveSingState

private class SingCompleteCoroutine(private val fragment: LiveFragment) {
    fun invoke() {
        fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStateComplete)
    }
}
