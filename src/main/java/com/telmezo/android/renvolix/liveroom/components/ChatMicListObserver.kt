/*
 * Narrows the mic sequence while a match is being prepared. Each chat-mic list change is passed on
 * only when the play-way type passes isValueOne and the match state passes isMatchingState. The
 * presenter then gets that list together with copyRoomUsers applied to the room users.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.copyRoomUsers
import com.telmezo.android.renvolix.utils.isMatchingState
import com.telmezo.android.renvolix.utils.isValueOne

internal class ChatMicListObserver(private val model: ViewModel, private val presenter: MicSeqPresenter) :
    (List<@JvmSuppressWildcards RoomChatMic>) -> @JvmSuppressWildcards Unit {
    override fun invoke(it: List<@JvmSuppressWildcards RoomChatMic>) {
        // The cast throws if model is not a LiveRoomViewModel; MicSeqPresenter registers this
        // observer only inside its LiveRoomViewModel check.
        val viewModel = model as LiveRoomViewModel
        if (viewModel.playWayType.isValueOne()) {
            viewModel.matchGameState?.takeIf { state -> state.isMatchingState() }
                ?.let { _ ->
                    presenter.updateMatchPrepareAudiencePlayer(it, viewModel.roomUsers?.copyRoomUsers())
                }
        }
    }

}
