/*
 * Keeps the song for the silver reward check and asks the live room repository whether the user is
 * on a mic.
 */
package com.telmezo.android.renvolix.section.ad.reward

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

class BeforeCheckRewardSilverViewModel(
    var roomRepository: LiveRoomRepository
) : ViewModelWithExceptionHandler() {

    var song: Song? = null

    fun isMeOnAnyMic(): Boolean {
        // The secondary mic is queried only when the main mic check is false.
        return roomRepository.isMeOnMainMic() || roomRepository.isMeOnSecondaryMic()
    }
}
