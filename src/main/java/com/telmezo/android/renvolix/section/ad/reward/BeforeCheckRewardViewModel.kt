/*
 * Keeps the song for the plain reward check and exposes the room's current mic holder from the
 * live room repository.
 */
package com.telmezo.android.renvolix.section.ad.reward

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

class BeforeCheckRewardViewModel(
    var roomRepository: LiveRoomRepository
) : ViewModelWithExceptionHandler() {

    var song: Song? = null


    /**
     * Recomputed from the repository on every read rather than stored.
     */
    val currentMicUser: Current?
        get() = roomRepository.getCurrentMic()
}
