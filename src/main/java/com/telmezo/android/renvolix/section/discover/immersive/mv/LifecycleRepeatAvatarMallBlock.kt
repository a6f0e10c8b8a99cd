/*
 * Ties collection of the avatar mall panel flow to the fragment's view lifecycle.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleRepeatAvatarMallBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mvFragment: ImmersiveMvFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts a fresh collector each time minActiveState is reached and
        // cancels it when the lifecycle drops below that state.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState, AvatarMallPanelCollector(mvFragment))
    }
}
