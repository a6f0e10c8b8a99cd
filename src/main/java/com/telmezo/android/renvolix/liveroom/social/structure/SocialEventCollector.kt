/*
 * Passes each reserved-song UI state emitted by a flow, null included, unchanged to the
 * presenter's applyReservedSong, which does all handling of the event.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector
import app.liveroom2.SocialReservedSongUiState

internal class SocialEventCollector(
	private val presenter: SocialPresenter
) : FlowCollector<SocialReservedSongUiState?> {
	override suspend fun emit(value: SocialReservedSongUiState?) {
		handleSocialEvent(value)
	}

	private suspend fun handleSocialEvent(event: SocialReservedSongUiState?) {
		presenter.applyReservedSong(event)
	}

}
