/*
 * Callback that tells the fragment's view model a save has finished by posting a new
 * LiveSingStateSaveComplete on each call.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.LiveSingState

internal class SaveCompleteAction(private val fragment: LiveFragment) : Function0<Unit> {
	override fun invoke() {
		fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete())
	}
}
