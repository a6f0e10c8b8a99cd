/*
 * Runs the bottom bar's sub type and mic count observer jobs in parallel, but only while the
 * fragment's view lifecycle is at least minActiveState.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchTask
import kotlinx.coroutines.CoroutineScope

/**
 * @function: 在 viewLifecycle 处于 minActiveState 时启动底部栏的观察协程
 */
class RepeatOnLifecycleCoroutine(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val liveRoomFragment: LiveRoomFragment,
    private val helper: LiveRoomBottomBarHelper
) {
    suspend fun start() {
        // repeatOnLifecycle relaunches the block each time the state is reached and cancels it
        // when the state drops. Because start suspends until the view is destroyed, it must be
        // called from a coroutine.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            ObserverLaunchCoroutine(liveRoomFragment, helper).launch(this)
        }
    }

    class ObserverLaunchCoroutine(val liveRoomFragment: LiveRoomFragment, val helper: LiveRoomBottomBarHelper) {
        fun launch(scope: CoroutineScope) {
            scope.launchTask { SubTypeObserverJob(liveRoomFragment, helper).run() }
            scope.launchTask { MicCountObserverJob(liveRoomFragment, helper).run() }
        }
    }
}
