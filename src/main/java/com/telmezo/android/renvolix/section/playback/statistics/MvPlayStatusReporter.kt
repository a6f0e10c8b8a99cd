/*
 * Callback that closes one MV's playback interval with a given status.
 */
package com.telmezo.android.renvolix.section.playback.statistics

interface MvPlayStatusReporter {
    fun mvPlayPostStatus(playStatus: PlayStatus, mvId: Long, needRemove: Boolean = true)
}
