/*
 * Suspend block that hands the fragment's avatarStatusCoroutine to launchCoroutineInScope on the
 * scope it receives, serving as the body that LifecycleRepeatInitBlock repeats.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import kotlinx.coroutines.CoroutineScope

internal class InitViewLaunchBlock(
    private val mvFragment: ImmersiveMvFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launchCoroutineInScope {
            mvFragment.avatarStatusCoroutine()
        }
    }
}
