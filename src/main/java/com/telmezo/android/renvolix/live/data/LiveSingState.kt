/*
 * Possible states of a live singing session. States that carry no data are singleton objects, and
 * data classes hold the song being prepared, the save outcome, or whether singing has just
 * started.
 */
package com.telmezo.android.renvolix.live.data

import com.telmezo.android.renvolix.data.bean.Song

sealed class LiveSingState {
    object LiveSingStateIdle : LiveSingState()
    data class LiveSingStatePrepare(val song: Song) : LiveSingState()
    /**
     * The defaults make a bare LiveSingStateSaveComplete() mean saved and successful, with no
     * error message.
     */
    data class LiveSingStateSaveComplete(
        val saved: Boolean = true,
        val success: Boolean = true,
        val errorMsg: String? = null
    ) : LiveSingState()

    object LiveSingStatePause : LiveSingState()
    object LiveSingStateRestart : LiveSingState()
    data class LiveSingStateSinging(
        val first: Boolean = false //是否是开始唱歌
    ) : LiveSingState()

    object LiveSingStateComplete : LiveSingState()
    object LiveSingStateStop : LiveSingState()
}
