/*
 * Waits, then seeks to and resumes at the view model's seek target, and clears hasSeek. If the
 * coroutine is cancelled during the delay, hasSeek stays set.
 */
package com.telmezo.android.renvolix.section.singsing

import kotlinx.coroutines.delay

internal suspend fun SingingGroundFragment.resumeAfterDelay(time: Long) {
    delay(time)
    playerSession.seekTo(0, viewModel.seekTarget)
    playerSession.resume(viewModel.seekTarget)
    viewModel.hasSeek = false
}
