/*
 * Bridges the live-room repository to the UI as LiveData. Two streams come straight from
 * repository Flows, while the item list changes only after getReduceItems fetches it. Fetches and
 * saves each run in a coroutine started by launchCoroutineInMain.
 */
package com.telmezo.android.renvolix.liveroom.jank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository

class JankReducerViewModel(
    private val liveRoomRepository: LiveRoomRepository
) : ViewModelWithExceptionHandler() {

    private val _jankItems = MutableLiveData<List<JankItemBean>>()
    val jankItemsLiveData: MutableLiveData<List<JankItemBean>>
        get() = _jankItems

    /**
     * asLiveData collects the Flow only while this LiveData has an active observer.
     */
    private val _jankReducerFloatWindowShowLiveData =
        liveRoomRepository.jankReducerFloatWindowShowFlow().asLiveData()
    val jankReducerFloatWindowShowLiveData: LiveData<Boolean>
        get() = _jankReducerFloatWindowShowLiveData

    private val _jankItemChangeLiveData = liveRoomRepository.jankItemChangeFlow().asLiveData()
    val jankItemChangeLiveData: LiveData<JankItemBean>
        get() = _jankItemChangeLiveData

    fun getJankReducerFloatWindowShow() {
        launchCoroutineInMain {
            // Any value this call returns is discarded here.
            liveRoomRepository.fetchJankReducerFloatWindowShow()
        }
    }

    fun getReduceItems() {
        launchCoroutineInMain {
            // A null fetch result posts nothing, so observers keep the previous list.
            liveRoomRepository.fetchReduceItems()?.let {
                _jankItems.postValue(it)
            }
        }
    }

    fun setJankReducerFloatWindowShow(show: Boolean) {
        launchCoroutineInMain {
            liveRoomRepository.saveJankReducerFloatWindowShow(show)
        }
    }
}
