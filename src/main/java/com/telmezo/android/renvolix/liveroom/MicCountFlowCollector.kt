package com.telmezo.android.renvolix.liveroom

import kotlinx.coroutines.flow.FlowCollector

class MicCountFlowCollector(
    private val helper: LiveRoomBottomBarHelper,
    private val fragment: LiveRoomFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The count is only kept while the repository allows it; otherwise it is reset to 0.
        helper.setMicCount(if (fragment.model.roomRepository.isMicCountEnabled()) value else 0)
        // The label is refreshed on every emission, including when the count is forced to 0.
        helper.refreshMicLabel()
    }
}
