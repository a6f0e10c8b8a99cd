/*
 * Collects app init states for MainActivity, logging each one and starting the view-loaded launch
 * step only when the state value is 4; other states are just logged.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.app.InitState
import com.telmezo.android.renvolix.common.log.debugLog
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class LaunchStateCollector(
    private val activity: MainActivity
) : FlowCollector<InitState> {

    override suspend fun emit(state: InitState) {
        Timber.tag("launch_task").debugLog("MainActivity collect: $state")
        if (state.state == 4) {
            activity.viewModel.launchInitializer.startOnViewLoaded(activity)
        }
    }
}
