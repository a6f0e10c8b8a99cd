/*
 * Starts the avatar-mode observer through launchInScope on the scope handed in by the
 * lifecycle-repeat block, once per call.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal class RepeatedObserverCoroutine(private val chooseSongFragment: ChooseSongFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launchInScope {
            AvatarModeObserverCoroutine(chooseSongFragment).invoke()
        }
    }
}
