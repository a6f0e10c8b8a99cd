/*
 * Collects a nullable readiness flag and opens the fragment's avatar gift panel when the flag is
 * true.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import kotlinx.coroutines.flow.FlowCollector

internal class AvatarReadyCollector(
    private val fragment: ImmersiveMvFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            // The panel opens only if the fragment is resumed and the view model's resource check
            // passes.
            if (fragment.isResumed && fragment.viewModel.checkAvatarResourceReady()) {
                fragment.showAvatarGiftPanel()
            }
        }
    }
}
