/*
 * Feeds the repository's room id flow into a LoungePetEntranceCollector, so each room id emission
 * can trigger a pet entrance request.
 */
package com.telmezo.android.renvolix.advancelounge.ui

class RoomFlowCollector(private val activity: LoungeDetailActivity) {
    suspend fun collect() {
        activity.viewModel.roomRepository.roomIdFlow().collect(
            LoungePetEntranceCollector(activity)
        )
    }
}
