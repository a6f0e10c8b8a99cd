/*
 * Collects the view model's showAvatarMallPanel flow and passes every emitted value to an
 * AvatarReadyCollector bound to the same fragment.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import kotlinx.coroutines.CoroutineScope

internal class AvatarMallPanelCollector(
    private val mvFragment: ImmersiveMvFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mvFragment.viewModel.showAvatarMallPanel.collect(AvatarReadyCollector(mvFragment))
    }
}
