/*
 * Suspends the caller while the view model's animation manager runs.
 */
package com.telmezo.android.renvolix.live.fragment

internal class AnimManagerCollector(private val receiver: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        receiver.viewModel.animManager.start()
    }
}
