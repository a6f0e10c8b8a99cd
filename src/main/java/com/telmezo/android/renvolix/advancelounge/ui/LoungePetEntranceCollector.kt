/*
 * Handles each emitted room id by requesting the pet entrance for the uid of the user in the
 * latest lounge detail response.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import kotlinx.coroutines.flow.FlowCollector

class LoungePetEntranceCollector(private val activity: LoungeDetailActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        handleRoomId(value)
    }

    private suspend fun handleRoomId(roomId: String?) {
        // No request is made when the room id is null or when the detail response has no user uid.
        if (roomId != null) {
            activity.viewModel.loungeDetailResponse.value?.info?.user?.uid?.let {
                activity.viewModel.getLoungePetEntrance(it)
            }
        }
    }
}
