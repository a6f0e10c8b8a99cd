/*
 * Click handler for a reserved song text that logs the sing start click and then runs the state's
 * clickCall. The clicked TextView itself is not used.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import android.widget.TextView
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import app.liveroom2.SocialReservedSongUiState

@JvmInline
internal value class TextClickHandler(private val data: SocialReservedSongUiState) :
    (TextView) -> Unit {
    override fun invoke(it: TextView) {
        LiveRoomLog.logClickSingStart()
        data.clickCall.invoke()
    }
}
