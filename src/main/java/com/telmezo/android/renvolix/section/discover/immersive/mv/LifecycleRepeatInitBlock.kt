/*
 * Runs InitViewLaunchBlock under the fragment's view lifecycle, so the avatar status work restarts
 * each time that lifecycle reaches minActiveState.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleRepeatInitBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val mvFragment: ImmersiveMvFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // viewLifecycleOwner throws when no view exists, so invoke must run while the fragment's
        // view is alive.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState, InitViewLaunchBlock(mvFragment))
    }
}
