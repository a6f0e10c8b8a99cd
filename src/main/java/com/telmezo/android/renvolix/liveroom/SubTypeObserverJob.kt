/*
 * Feeds the repository's KTV sub type flow into a SubTypeFlowCollector until it ends or is
 * cancelled.
 */
package com.telmezo.android.renvolix.liveroom

class SubTypeObserverJob(
    private val fragment: LiveRoomFragment,
    private val helper: LiveRoomBottomBarHelper
) {
    suspend fun run() {
        fragment.model.roomRepository.ktvSubTypeFlow().collect(SubTypeFlowCollector(helper))
    }
}
