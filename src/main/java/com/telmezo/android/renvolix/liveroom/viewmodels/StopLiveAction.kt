/*
 * Marks the room as not live in both the view model and the repository, then resumes the suspended
 * caller with true.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class StopLiveAction(private val viewModel: LiveRoomViewModel, private val continuation: CancellableContinuation<Boolean>) : () -> Unit {
    override fun invoke() {
        viewModel.onLive = false
        viewModel.roomRepository.updateLiveState(false)
        // A continuation resumes only once, so a second invoke throws.
        continuation.resume(true)
    }
}
