/*
 * Backs an oke gift panel: it loads panel data, the wallet, the unit price and the gift id from
 * the family repository, and refreshes them from websocket broadcasts. Fetched and pushed panel
 * data both pass through latestTime, so an update is posted only when its `now` is newer than the
 * last accepted one. The `refer` string (plus `mv` for play-back) chooses which room or video ids
 * the helpers and the gift request use, so set it before calling them. Pushed updates arrive only
 * after launchWebSocketCoroutineScope has been called.
 */
package com.telmezo.android.renvolix.oke

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.network.websocket.getEventStateFlowPublic
import com.telmezo.android.renvolix.common.network.websocket.isNoticeCommand
import com.telmezo.android.renvolix.data.bean.CommonGiftItemForOke
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.OkePanelData
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.toastErrorDefault
import jsonutil.JsonFieldReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

class OkeViewModel(var roomRepository: LiveRoomRepository): ViewModelWithExceptionHandler() {

    companion object {
        const val OKE_PREVIEW_STATE_UNUSED = 0
        const val OKE_PREVIEW_STATE_OPENED = 1
        const val OKE_PREVIEW_STATE_BUYED = 2
    }
    var currentUser: User? = null
    var extras: HashMap<String, String>? = null
    var mv: MV?=null
    var currentUid = ""
    var refer = ""
    val users = mutableListOf<User>()
    val repository by lazy { FamilyRepository2() }
    val giftConfigResource: LinkedHashMap<Long, GiftResourcesItem> by lazy{ GiftManager.getGiftResources() }
    val webSocketData = MutableLiveData<OkePanelData>()
    val recentOkeData = MutableLiveData<CommonGiftItemForOke>()

    val panelData = MutableLiveData<OkePanelData>()
    val buySuccessCount = MutableLiveData<Int>()
    /**
     * Highest `now` accepted so far, shared by the fetch and websocket paths; it starts empty and
     * is read as -1.
     */
    var latestTime: MutableLiveData<Long> = MutableLiveData()
    /**
     * Stays -1 until the first successful fetch, which sets it to the coin amount or 0.
     */
    var unitPrice = -1
    /**
     * Gift id sent in each request; it stays -1 until a fetch supplies one.
     */
    var okeId:Long = -1L
    init {
        DebugTool.Flags.onOkeViewModelCreated()
    }
    override fun onCleared() {
        super.onCleared()
        DebugTool.Flags.onOkeViewModelCleared()
    }
    /**
     * Builds one gift request whose target depends on `refer`: play-back targets the video, live
     * refers target the live room, and anything else is treated as a lounge. Each call gets a
     * fresh random groupId.
     */
    private fun getRequestBean(uid: String, count: Int): SendPaidGiftRequest {
        var receiverUid = uid
        var idStr = ""
        var id = 0L
        // Only the lounge branch replaces this 0 with the repository's mic time.
        var micTime: Long? = 0
        val referType = if (refer == "play_back") {
            idStr = mv?.mvIdStr ?: "${mv?.mvId}"
            // Prefers the numeric value of mvIdStr and falls back to mvId, then 0.
            id = mv?.mvIdStr?.toLongOrNull()?:mv?.mvId ?:0L
            // a played-back video's gift goes to the video's owner
            receiverUid = mv?.uid ?: ""
            "music_video"
        } else if (refer == "live_audio" || refer == "live_video") {
            idStr = LiveRoomApi.getRoomId()
            id = LiveRoomApi.getLastActionTime()
            "live"
        } else {
            idStr = roomRepository.getRoomNo()
            id = roomRepository.getRoomIdLong()
            micTime = roomRepository.getMicTime()
            "lounge"
        }
        return SendPaidGiftRequest(
            groupId = UUID.randomUUID().toString(),
            giftId = okeId,
            amount = count,
            tUid = receiverUid,
            refer = referType,
            targetId = idStr,
            targetNid = id, micId = micTime,
            showStat = if(count>1) 1 else 0,
        )
    }

    /**
     * Handles only broadcast messages whose command passes isNoticeCommand. Command 70001 triggers
     * a full refetch, 70002 carries panel data, 70003 carries a recent gift item, and all others
     * are ignored.
     */
    private  fun handleWebSocketMessage(webSocketMessage: WebSocketMessage) {
        when (webSocketMessage) {
            is WebSocketMessage.Broadcast -> {
                if (!isNoticeCommand(webSocketMessage.command)) {
                    return
                }
                when (webSocketMessage.command) {
                    70001 -> {
                        getOkePanelData()
                    }
                    70002 -> {
                        val thisMessage = webSocketMessage.message.optJSONObject("data")?: return

                        val result = GsonUtils.getInstance()
                            .fromJson(thisMessage.toString(), OkePanelData::class.java)
                        // A missing `now` counts as -1. When nothing has been accepted yet and the
                        // message has no `now`, the check is -1 > -1, so the message is dropped.
                        // With latestTime at 100, a message with now 90 is also dropped.
                        if (result.now?:-1L > latestTime.value?:-1L){
                            // postValue is needed because the collector runs on
                            // Dispatchers.Default, not the main thread.
                            latestTime.postValue(result.now?:-1)
                            webSocketData.postValue(result)
                        }

                    }
                    70003 -> {
                        // Only a JSONObject `data` field is parsed; any other value ends handling
                        // of this message.
                        val thisMessage = JsonFieldReader.readField(webSocketMessage.message, "data").let {
                            if (it is JSONObject) {
                                it
                            } else {
                                return
                            }
                        }
                        val result = GsonUtils.getInstance()
                            .fromJson(thisMessage.toString(), CommonGiftItemForOke::class.java)
                        recentOkeData.postValue(result)
                        // the current user's own hidden gift: reload the panel a little later
                        if (result.user?.uid != null && result.user?.uid == AccountManager.user?.uid && result.isHideGift) {
                            // Waits 3000 ms before refetching, inside viewModelScope, so clearing
                            // the view model cancels the pending reload.
                            viewModelScope.launch {
                                delay(3000)
                                getOkePanelData()
                            }
                        }


                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    fun getCurrentMicUser(): Current? {
        return roomRepository.currentMic
    }

    /**
     * Numeric id for the current `refer`. Play-back falls back to -1 here, unlike the 0 used when
     * building the request.
     */
    fun getIdLongByRefer(): Long {
        var re  = when(refer){
            "live_audio",
            "live_video" -> {
                LiveRoomApi.getLastActionTime()
            }
            "play_back" -> {
                mv?.mvId ?: -1L
            }
            else-> {
                roomRepository.getRoomIdLong()
            }
        }
        return re
    }

    fun getIdStrStrByRefer(): String {
        var re  = when(refer){
            "live_audio",
            "live_video" -> {
                LiveRoomApi.getRoomId()
            }
            "play_back" -> {
                mv?.mvIdStr ?: ""
            }
            else-> {
                // In a lounge, an empty room number falls back to the live room id.
                var rno = ""
                if(roomRepository.getRoomNo().isNotEmpty()){
                    rno =roomRepository.getRoomNo()
                }else{
                    rno = LiveRoomApi.getRoomId()
                }
                rno
            }
        }
        return re
    }

    /**
     * Wallet, unitPrice and okeId are updated on every success, but panelData is posted only when
     * `now` is newer than latestTime. On failure an error toast is shown and null is posted, so
     * observers must handle null.
     */
    fun getOkePanelData() {
        launchInCoroutine {
            repository.fetchOkePannelData().unwrapHttpResponse({
                AccountManager.instance.applyWallet(it.wallet)
                unitPrice = it.okeData?.coinAmount ?: 0
                okeId = it.okeData?.giftId ?: -1
                if (it.now?:-1L > latestTime.value?:-1L){
                    latestTime.postValue(it.now?:-1L)
                    panelData.postValue(it)
                }
            }, {
                App.getInstance().toastErrorDefault(it)
                panelData.postValue(null)
            })
        }
    }
    /**
     * Uses the same refer mapping as the gift request: live refers pass through, play-back becomes
     * music_video, and anything else becomes lounge.
     */
    fun getReferByRefer(): String {
        var re  = when(refer){
            "live_audio",
            "live_video" -> {
                refer
            }
            "play_back" -> {
                "music_video"
            }
            else-> {
                "lounge"
            }
        }
        return re
    }
    /**
     * Each call starts another collector on the shared event flow, so calling it twice handles
     * every message twice. The collector stops when viewModelScope is cancelled.
     */
    fun launchWebSocketCoroutineScope() {
        viewModelScope.launch(WebSocketManager.exceptionHandler + Dispatchers.Default) {
            getEventStateFlowPublic().collect {
                handleWebSocketMessage(it)
            }
        }
    }

    /**
     * A null activity does nothing. Otherwise the coin page opens with the wallet's current coin
     * amount, or 0 when the wallet has no value yet.
     */
    fun toGetCoin(activity: FragmentActivity?) {
        activity ?: return
        val balance = AccountManager.instance.getWalletLiveData().value?.coinAmount ?: 0L
        GoldenCoinActivity.start(activity, balance,refer = "oke")
    }
}
