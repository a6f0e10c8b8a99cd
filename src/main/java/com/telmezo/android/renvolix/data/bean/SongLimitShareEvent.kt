/*
 * Pairs a share-progress state code with the SongLimitShare it concerns; the state starts at
 * SHARE_STATE_IDLE (-1).
 */
package com.telmezo.android.renvolix.data.bean

data class SongLimitShareEvent(
        val state: Int = SHARE_STATE_IDLE,
        val limitShare: SongLimitShare? = null
) {
    companion object {
        const val SHARE_STATE_IDLE = -1
        const val SHARE_STATE_START = 0
        const val SHARE_STATE_COMPLETE = 1
        const val SHARE_STATE_FAIL_FINISH = 2
    }
}
