/*
 * Collects every session state emission, with no duplicate filtering, and fans each one out to the
 * session: the height update and repository callback run first, then a normal or other state is
 * published, followed by a fixed sequence of game, gift, view and mic refreshes.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.utils.isFlagOne
import com.telmezo.android.renvolix.utils.isModeZero
import com.telmezo.android.renvolix.utils.toPair
import roomstate.normalState
import roomstate.otherState

/**
 * Collects the room session state from the room repository
 * and drives all downstream UI and data updates.
 */
internal class SessionStateCollector(private val socialSession: SocialSession) {

    suspend operator fun invoke() {
        socialSession.roomRepository3
                .sessionStateFlow()
                .collect { sessionState ->
                    socialSession.viewModel.updateHeight()
                    socialSession.roomRepository3.onSessionStateChanged()
                    // A null state stops here, after the height update and repository callback
                    // have already run.
                    if (sessionState == null) return@collect
                    // Mode zero also emits a game dialog dismissal before publishing the normal
                    // state.
                    if (sessionState.isModeZero()) {
                        socialSession.dialogEvents.emit(toPair("game_dismiss_dialog", null))
                        socialSession.sessionFlow.emit(normalState)
                    } else {
                        socialSession.sessionFlow.emit(otherState)
                    }
                    socialSession.updateGameRanks()
                    socialSession.setupMVPCardCycling()
                    socialSession.updateQuickSendGiftList()
                    socialSession.refreshSessionViews()
                    socialSession.updateLuckyViewUI()
                    // update chat mic status
                    val roomList = socialSession.roomRepository3.roomUsersFlow().value
                    socialSession.updateChatMicUsers(roomList)

                    // Only true is ever emitted here; nothing is sent when this check fails.
                    if (sessionState.isFlagOne()) {
                        socialSession.micRequestFlow.emit(true)
                    }
                }
    }
}
