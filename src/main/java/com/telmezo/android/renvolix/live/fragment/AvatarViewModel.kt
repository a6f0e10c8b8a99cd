/*
 * Passes room-join events to a consumer through a buffered channel and holds the chat view's top
 * position as LiveData for observers.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import kotlinx.coroutines.channels.Channel

class AvatarViewModel constructor(var roomRepository: LiveRoomRepository) :
    ViewModelWithExceptionHandler() {

    val newJoinChannel: Channel<RoomEnterEffectAndUserData> = Channel(Channel.BUFFERED)

    /**
     * Each call launches its own coroutine, so the caller never waits. The send suspends only
     * while the channel's buffer is full, until a consumer receives.
     */
    fun addNewJoin(new: RoomEnterEffectAndUserData) {
        viewModelScope.launchCoroutineInScope {
            newJoinChannel.send(new)
        }
    }

    val chatViewTopPosition : MutableLiveData<Int> = MutableLiveData()
}
