/*
 * Connects a web page to the live room's websocket traffic. collectWSData feeds each broadcast
 * through WsMessageCollector, which pushes command and data pairs into _wsDataFlow for the page
 * side to observe. htmlWsSend carries page messages the other way: into the repository inside a
 * KTV room, or back to the page as a JS call otherwise.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.common.network.websocket.getReplayStateFlowPublic
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.webview.jsobj.WsSend
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BrowserViewModel(
    var roomRepository: LiveRoomRepository,
) : ViewModelWithExceptionHandler() {


    /**
     * Internal rather than private so WsMessageCollector can emit into it; with no replay or
     * buffer, emit waits for current subscribers, and a pair emitted while nobody collects is
     * dropped.
     */
    internal val _wsDataFlow = MutableSharedFlow<Pair<Int, String>>()
    val wsDataFlow: SharedFlow<Pair<Int, String>> = _wsDataFlow

    var callJsMethodLiveData = UnPeekLiveData<String>()

    val ktvRoomId: String get() = roomRepository.ktvRoomId()

    fun collectWSData() {
        launchCoroutineInIO {
            getReplayStateFlowPublic().collect(
                WsMessageCollector(this@BrowserViewModel)
            )

        }
    }

    fun htmlWsSend(data: String?) {
        if (data == null) return
        // Null data, or a parse that yields null, ends the call without sending anything.
        val send = GsonUtils.instance.gson.fromJson<WsSend>(
            data,
            object : TypeToken<WsSend>() {}.type
        ) ?: return
        // Outside a KTV room the message is handed back to the page as a JS call
        if (ktvRoomId.isEmpty()) {
            send.funcName?.let { callJsMethodLiveData.postValue(it) }
        } else {
            roomRepository.sendWsMessage(send)
        }
    }

    fun sendLoungePetChangeFromWebView() {
        roomRepository.sendLoungePetChange()
    }

    val ktvPetExpChangeFlow: SharedFlow<KtvPetExpChange> = roomRepository.observeKtvPetExpChange()
}
