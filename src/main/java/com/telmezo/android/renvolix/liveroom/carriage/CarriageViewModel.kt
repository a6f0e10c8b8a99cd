/*
 * Tracks a timed live-room carriage event. handleFlow relays repository flows into LiveData, and
 * each call to checkChristmasCarriageTime compares the current server time, divided by 1000, with
 * the carriage's start and end times to choose an Inactive, Entering, Ongoing or Ended status. A
 * status is posted and sent to the repository only when it differs from the current value.
 * Countdowns are posted on every check. Chat messages for the event pass through carriageMsgFlow.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.postValueIfChanged
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2

class CarriageViewModel(var roomRepository: LiveRoomRepository) : ViewModel() {

    val roomUpTime = MutableLiveData<Long>()

    var numUsers = 0
    var logExtra: HashMap<String, String>? = null

    val christmasCarriage = MutableLiveData<ChristmasCarriage>()
    /**
     * Starts as Inactive(0), the same value the no-carriage branch checks against, so a check with
     * no carriage right after creation posts nothing.
     */
    val christmasCarriageStatus = MutableLiveData<CarriageStatus>(CarriageStatus.Inactive(0))
    val christmasCaarriageEnterCount = MutableLiveData<Int>()
    val christmasCarriageExitCount = MutableLiveData<Int>()
    val christmasCarriageDroppedGiftUser = MutableLiveData<User>()
    val christmasCarriageNextLevel = MutableLiveData<Int>()
    val christmasCarriageHideAinmOnce = MutableLiveData<Boolean>()
    val carriageMsgFlow = MutableSharedFlow<LiveRoomChatData>()

    val hideMainIconLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun shouldHideIcon() = hideMainIconLiveData.value == true

    fun handleFlow() {
        collectFlow(roomRepository.christmasCarriageFlow(), viewModelScope) { carriage ->
            christmasCarriage.postValueIfChanged(carriage)
        }

        collectFlow(roomRepository.droppedGiftUserFlow(), viewModelScope) { user ->
            christmasCarriageDroppedGiftUser.postMainLiveValue(user)
        }

        collectFlow(roomRepository.nextLevelFlow(), viewModelScope) { level ->
            christmasCarriageNextLevel.postMainLiveValue(level)
        }
    }

    fun getRoomId(): String {
        return roomRepository.getRoomId()
    }

    fun newCarriageMsg(msg: LiveRoomChatData) {
        viewModelScope.launch {
            // With default settings the shared flow has no replay or buffer, so emit waits for
            // current subscribers and a message sent while none are collecting is lost. Launching
            // keeps the caller from waiting.
            carriageMsgFlow.emit(msg)
        }
    }

    fun checkChristmasCarriageTime() {
        if (christmasCarriage.value != null) {
            // Seconds until start, which is negative once the start has passed. For example,
            // startTime 1000 and server time 970000 give 1000 - 970 = 30.
            val toEnterF = (christmasCarriage.value!!.startTime - (ServerConfig.getCurrentTime() / 1000))
            val toExitF = (christmasCarriage.value!!.endTime - (ServerConfig.getCurrentTime() / 1000))
            if (App.isDebug()) Logger2.tag("carriage_new").log("check, toEnter:$toEnterF, toExit:$toExitF")
            val toEnter = toEnterF.toInt()
            val toExit = toExitF.toInt()
            val level = christmasCarriage.value?.level ?: 1
            // The range includes both ends, so the exact start second (0) still counts as
            // Entering, because this branch is tested before Ongoing. With 30 seconds left,
            // Entering is posted and the enter count becomes 30.
            if (toEnterF in 0..60) {
                // The level is part of the status, so a level change inside the same phase is also
                // posted.
                if (christmasCarriageStatus.value != CarriageStatus.Entering(level)) {
                    christmasCarriageStatus.postValue(CarriageStatus.Entering(level))
                    roomRepository.updateCarriageStatus(CarriageStatus.Entering(level))
                }
                christmasCaarriageEnterCount.postValue(toEnter)
            } else if ((ServerConfig.getCurrentTime() / 1000) >= christmasCarriage.value!!.startTime &&
                (ServerConfig.getCurrentTime() / 1000) <= christmasCarriage.value!!.endTime
            ) {
                if (christmasCarriageStatus.value != CarriageStatus.Ongoing(level)) {
                    christmasCarriageStatus.postValue(CarriageStatus.Ongoing(level))
                    roomRepository.updateCarriageStatus(CarriageStatus.Ongoing(level))
                    // Cleared each time the status moves into Ongoing.
                    christmasCarriageHideAinmOnce.postValue(false)
                }
                // Seconds until endTime. For example, endTime 2000 at server second 1900 posts
                // 100.
                christmasCarriageExitCount.postValue(toExit)
            } else {
                // Reached for any time outside both windows above.
                if (christmasCarriageStatus.value != CarriageStatus.Ended(level)) {
                    christmasCarriageStatus.postValue(CarriageStatus.Ended(level))
                    roomRepository.updateCarriageStatus(CarriageStatus.Ended(level))
                }
            }
        } else {
            // With no carriage loaded, the status falls back to Inactive(0).
            if (christmasCarriageStatus.value != CarriageStatus.Inactive(0)) {
                christmasCarriageStatus.postValue(CarriageStatus.Inactive(0))
                roomRepository.updateCarriageStatus(CarriageStatus.Inactive(0))
            }
        }
    }
}
