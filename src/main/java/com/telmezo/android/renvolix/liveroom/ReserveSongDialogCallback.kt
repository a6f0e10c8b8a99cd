/*
 * Handles the choice made in the reserve-song dialog for song. A reservation posts a SONG
 * LiveRoomDataEvent on the event bus, but only while the avatar session is available. An
 * unavailable session and a refusal both clear the current song. A yes or no popup click is then
 * logged.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import app.eventbus.EventBusHelper

private class ReserveSongDialogCallback(
    private val liveRoomFragment: LiveRoomFragment,
    private val song: Song
) : (Boolean, Dialog) -> Unit {
    override fun invoke(isSongReserved: Boolean, dialog: Dialog) {
        val btnName = if (isSongReserved) {
            if (!liveRoomFragment.model.avatarSession.isAvailable()) {
                liveRoomFragment.model.updateCurrentSong(null)
                // This return leaves the whole function, so an unavailable session logs no click
                // event.
                return
            } else {
                EventBusHelper.instance.post(LiveRoomDataEvent(MediaType2.SONG, song, null))
            }
            "yes"
        } else {
            liveRoomFragment.model.updateCurrentSong(null)
            "no"
        }
        AppLog.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "online_ktv_reserve_song",
                "btn_name" to btnName
            )
        )
    }
}
