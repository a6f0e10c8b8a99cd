/*
 * Models player events as a closed set of cases, so a when over them can be exhaustive; most carry
 * a nullable MV, but OnClose carries only an id.
 */
package com.telmezo.android.renvolix.media

import com.telmezo.android.renvolix.data.bean.MV

sealed class GlobalPlayerEvent {
    data class OnRelease(val mv: MV?) : GlobalPlayerEvent()
    data class OnClose(val mvId: Long) : GlobalPlayerEvent()
    data class OnMvChanged(val mv: MV?) : GlobalPlayerEvent()
    data class OnTransferInit(val mv: MV?, val retryCount: Int) : GlobalPlayerEvent()
    data class OnTransferStart(val mv: MV?) : GlobalPlayerEvent()
    data class OnReady(val mv: MV?) : GlobalPlayerEvent()
    data class OnStart(val mv: MV?) : GlobalPlayerEvent()
    /**
     * Unlike the other cases, mv is a var, so it can be reassigned after construction.
     */
    data class OnStop(var mv: MV?) : GlobalPlayerEvent()
    data class OnPrepared(val mv: MV?) : GlobalPlayerEvent()
    data class OnCompleted(val mv: MV?) : GlobalPlayerEvent()
    data class OnTimeLineReady(val mv: MV?) : GlobalPlayerEvent()
    data class OnError(val mv: MV?, val e: Exception?) : GlobalPlayerEvent()
    data class OnMvUpdate(val mv: MV?) : GlobalPlayerEvent()
    data class OnOnlyUpdateView(val mv: MV?, val isPlaying: Boolean) : GlobalPlayerEvent() {
        /**
         * Renamed on the JVM because the isPlaying property's getter already compiles to
         * isPlaying(), and the two would clash.
         */
        @JvmName("isPlayingOf")
        fun isPlaying(): Boolean = isPlaying
    }
}
