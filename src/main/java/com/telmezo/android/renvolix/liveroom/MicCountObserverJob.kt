/*
 * Collects the repository's mic count flow into a MicCountFlowCollector, suspending until the flow
 * completes or is cancelled.
 */
package com.telmezo.android.renvolix.liveroom

class MicCountObserverJob(
    private val fragment: LiveRoomFragment,
    private val helper: LiveRoomBottomBarHelper
) {
    suspend fun run() {
        fragment.model.roomRepository.micCountFlow().collect(MicCountFlowCollector(helper, fragment))
    }
}
