package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.distinctUntilChanged

/** Listens for changes to the room's current state and refreshes dependent UI. */
internal class CurrentFlowCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke() {
        socialSession.roomRepository3.currentFlow().distinctUntilChanged()
                .collect {
                    socialSession.updateQuickSendGiftList()
                    socialSession.updateAPPRequestStatus()
                }
    }
}
