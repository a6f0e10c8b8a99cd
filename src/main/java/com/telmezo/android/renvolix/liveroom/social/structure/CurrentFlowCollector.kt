package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.g_2

/** Listens for changes to the room's current state and refreshes dependent UI. */
internal class CurrentFlowCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke() {
        g_2.l(socialSession.roomRepository3.currentFlow())
                .collect {
                    socialSession.updateQuickSendGiftList()
                    socialSession.updateAPPRequestStatus()
                }
    }
}
