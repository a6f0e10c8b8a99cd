/*
 * For each structure state, updates the mic section through the presenter and then refreshes the
 * user list height, so the height is worked out after the section changes.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import app.liveroom2.StructureUiState
import kotlinx.coroutines.flow.FlowCollector

internal class StructureFlowCollector(
    private val presenter: SocialPresenter
) : FlowCollector<StructureUiState> {
    override suspend fun emit(value: StructureUiState) {
        handleSession(value)
    }

    private suspend fun handleSession(session: StructureUiState) {
        presenter.applyMicSection(session)
        presenter.refreshUserListHeight()
    }
}
