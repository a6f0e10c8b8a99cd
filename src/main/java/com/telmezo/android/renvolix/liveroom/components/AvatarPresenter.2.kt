package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.AvatarSingIconUiState
import com.telmezo.android.renvolix.liveroom.AvatarViewUiState
import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.liveroom.KtvControlActionListUiState
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Presenter for the avatar views of the live room.
 */
class AvatarPresenter : BaseFragmentPresenter() {

    /**
     * collect suspends until the flow completes, so each of these collectors needs its own
     * coroutine; called in sequence, later ones would never start.
     */
    private suspend fun collectSessionState() {
        viewModel.avatarSession.j0().collect(SessionStateHandler(this))
    }

    private suspend fun collectSessionUpdate() {
        viewModel.avatarSession.r0().collect(SessionUpdateHandler(this))
    }

    private suspend fun collectSessionEvent() {
        viewModel.avatarSession.s0().collect(SessionEventHandler(this))
    }

    private suspend fun collectSessionFlag() {
        // collectLatest cancels the previous block when a new flag arrives, so only the newest
        // value sets the tip visibility.
        viewModel.avatarSession.y0().collectLatest { showTip ->
            // The headset tip is shown only while the flag is off
            mViewBinding.avatarHeadSetTip.setVisibleOrGone(!showTip)
        }
    }

    private suspend fun collectSessionResult() {
        viewModel.avatarSession.p0().collect(SessionResultHandler(this))
    }

    private suspend fun collectAvatarData() {
        viewModel.avatarRepository.Y().collect(AvatarDataHandler(this))
    }

    /**
     * A null state returns early and leaves the control showing its previous actions.
     */
    private fun updateSingControl(actionListUiState: KtvControlActionListUiState?) {
        val control = mViewBinding.singControl
        actionListUiState ?: return
        control.setActionItem(actionListUiState)
    }

    /**
     * Each emission either clears every avatar view or applies the whole state; nothing is merged
     * with the previous state.
     */
    private class SessionUpdateHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarViewUiState> {
        override suspend fun emit(value: AvatarViewUiState) {
            handleSessionUpdate(value)
        }

        private fun handleSessionUpdate(state: AvatarViewUiState) {
            if (!state.show) {
                presenter.clearAllViews()
            } else {
                presenter.applyUiState(state)
            }
        }
    }

    private class SessionEventHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<BaseResForNormalUiState?> {
        override suspend fun emit(value: BaseResForNormalUiState?) {
            applySessionEvent(value)
        }

        /**
         * Null events are passed to renderDownloadView unchanged, not filtered here.
         */
        private fun applySessionEvent(event: BaseResForNormalUiState?) {
            presenter.renderDownloadView(event)
        }
    }

    private class SessionResultHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<AvatarSingIconUiState> {
        override suspend fun emit(value: AvatarSingIconUiState) {
            handleSessionResult(value)
        }

        /**
         * A hidden state clears the sing view rather than leaving the last icon on screen.
         */
        private fun handleSessionResult(state: AvatarSingIconUiState) {
            if (state.show) {
                presenter.showSingView(state)
            } else {
                presenter.clearSingView()
            }
        }
    }

    private class AvatarDataHandler(
        private val presenter: AvatarPresenter
    ) : FlowCollector<CheckResAndInitDialogAction> {
        override suspend fun emit(value: CheckResAndInitDialogAction) {
            applyAvatarData(value)
        }

        private fun applyAvatarData(action: CheckResAndInitDialogAction) {
            presenter.handleAvatarEvent(action)
        }
    }
}
