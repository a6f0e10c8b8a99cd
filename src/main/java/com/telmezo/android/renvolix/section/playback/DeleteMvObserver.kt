/*
 * Handles the reply to a delete request for one mv. On error it shows a toast; on success it logs
 * the deletion, releases the global player, announces the removal and moves the view model to the
 * next item.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.utils.toastErrorApp
import app.event.MvDeleteEvent
import app.event.RevokeMvExposeEvent
import app.eventbus.EventBusHelper
import observer.ApiObserver

class DeleteMvObserver(private val mvId: String, private val model: PlaybackViewModel) : ApiObserver<Any>() {
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        e.toastErrorApp()
    }

    override fun onNext(t: Any) {
        AppLog.logValueEvent("mv", "delete_success_msg", mvId)
        // Any exception here is swallowed, so the view model update below still runs, for example
        // when mvId does not parse as a Long.
        try {
            GlobalPlayer.getInstance().release()
            EventBusHelper.post(RevokeMvExposeEvent(mvId.toLong()))
        } catch (ignored: Exception) {
        }
        // When no current mv is held, nothing more happens.
        model.mvData.value?.let { data ->
            model.deleteAndGoToNext(data)
            EventBusHelper.post(MvDeleteEvent(data))
            model._deleteMvData.postValue(true)
        }
    }

}
