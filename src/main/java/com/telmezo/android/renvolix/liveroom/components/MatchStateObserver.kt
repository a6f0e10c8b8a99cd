/*
 * Keeps the mic-sequence sing animation in step with the match round state for each state the
 * round-status LiveData emits. In match mode, a SingState starts the animation for the singing
 * user's uid, and any other state stops it. Outside match mode, the animation is stopped and the
 * adapter is reloaded with the full room user list.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import logging.Logger2

internal class MatchStateObserver(private val model: ViewModel, private val presenter: MicSeqPresenter) :
    (LiveMGMatchState) -> Unit {
    override fun invoke(it: LiveMGMatchState) {
        Logger2.tag("LiveMGWidgetController").log("match state=====>:round state  ${it::class.java.simpleName}")
        val viewModel = model as LiveRoomViewModel
        if (viewModel.isMatchMode()) {
            when (it) {
                is LiveMGMatchState.SingState -> {
                    // If the user or uid is missing, an empty string is passed to the adapter.
                    presenter.microSeqAdapter.notifyStartUserSingAnimate(it.user?.user?.uid ?: "")
                }

                else -> {
                    presenter.microSeqAdapter.notifyStopUserSingAnimate()
                }
            }
        } else {
            presenter.microSeqAdapter.notifyStopUserSingAnimate()
            // When roomUsers is null, only the animation stop happens.
            viewModel.roomUsers?.let { presenter.microSeqAdapter.refreshData(it) }
        }
    }

}
