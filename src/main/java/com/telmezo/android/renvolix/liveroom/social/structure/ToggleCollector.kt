/*
 * Schedules the presenter's static gift layout on every toggle emission; the emitted Boolean, even
 * null, does not change the call.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class ToggleCollector(
	private val presenter: SocialPresenter
) : FlowCollector<Boolean?> {
	override suspend fun emit(value: Boolean?) {
		refreshToggle(value)
	}

	private suspend fun refreshToggle(enabled: Boolean?) {
		presenter.scheduleGiftLayoutStatic()
	}

}
