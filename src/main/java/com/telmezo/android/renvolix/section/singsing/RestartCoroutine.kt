/*
 * Waits for delayTime, then seeks the player session to startPosition and resumes playback from
 * that point.
 */
package com.telmezo.android.renvolix.section.singsing

import kotlinx.coroutines.delay

internal suspend fun SingingGroundFragment.restartAfterDelay(
    delayTime: Long,
    startPosition: Long,
) {
    delay(delayTime)
    playerSession.seekTo(0L, startPosition)
    playerSession.resume(startPosition)
}
