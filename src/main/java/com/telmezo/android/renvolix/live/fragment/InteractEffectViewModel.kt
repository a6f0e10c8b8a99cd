/*
 * Queues room-entry effect data for new joiners on a buffered coroutine channel, which a consumer
 * reads in arrival order, and holds a LiveData for the chat view's top position.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.channels.Channel

class InteractEffectViewModel(val roomRepository: LiveRoomRepository) : ViewModel() {

    val newJoinChannel: Channel<RoomEnterEffectAndUserData> = Channel(Channel.BUFFERED)

    val chatViewTopPosition: MutableLiveData<Int> = MutableLiveData()

    /**
     * The send runs inside a coroutine on viewModelScope, so callers need not suspend; if the
     * buffer fills, that coroutine waits and nothing is dropped.
     */
    fun addNewJoin(new: RoomEnterEffectAndUserData) {
        viewModelScope.launchInScope {
            newJoinChannel.send(new)
        }
    }
}
