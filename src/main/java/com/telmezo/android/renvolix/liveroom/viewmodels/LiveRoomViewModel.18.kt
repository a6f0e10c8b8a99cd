/*
 * Bridges a live room's screen to LiveRoomRepository and FamilyRepository2: most actions either
 * forward straight to the repository or first check the caller's room role or room type. One-off
 * room-finish events travel through a shared flow. Popup config requests cancel any pending popup
 * work before fetching again. Family requests run in coroutines, and ResponseUnwrapper hands each
 * result to a success handler or an error handler. The follow-guide stay time is added into a JSON
 * record in preferences, measured from enterTs.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.isOneOrTwo
import com.telmezo.android.renvolix.utils.postMainLiveValue
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger2
import socket.SocketListener
import org.json.JSONObject

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    private var visit_source = 0

    /**
     * Built with no replay and no extra buffer, so emit suspends until every current collector
     * takes the value, and a value emitted while nothing collects is dropped.
     */
    val roomFinishedFlow = MutableSharedFlow<RoomFinish>()

    fun postRoomFinish(roomFinish: RoomFinish) {
        Logger2.tag("test_jump").log("postRoomFinish " + roomFinish.reason)
        // emit can suspend, so it runs in a coroutine; that coroutine is cancelled when
        // viewModelScope is cleared.
        viewModelScope.launch { roomFinishedFlow.emit(roomFinish) }
    }

    private val familyRepository = FamilyRepository2()

    private var roomRepository: LiveRoomRepository = LiveRoomRepository()

    private var matchGameHowToPlayPopupJob: Job? = null
    private var commonDialogDisposable: Disposable? = null
    private var wheelOfFortuneJob: Job? = null
    private var limitSpecialGiftJob: Job? = null

    /** Fetch dialog config from remote server.  */
    fun requestCommonDialog() {
        // Popups are only requested for a normal room; other rooms return before any pending popup
        // work is cancelled.
        if (!isNormalRoom()) {
            return
        }
        // Pending popup requests and jobs are cancelled first, so calling this again does not
        // leave earlier popups still running.
        commonDialogDisposable?.dispose()
        wheelOfFortuneJob?.cancel()
        limitSpecialGiftJob?.cancel()
        matchGameHowToPlayPopupJob?.cancel()
        if (visit_source == 8) {
            // the lounge upgrade popup goes first; other dialogs only when it has no old reward or fails
            roomRepository.fetchRoomDialogConfig({
                if (it.oldReward == null) {
                    requestOtherDialogConfig()
                } else {
                    loungeUpgradePopLiveData.postMainLiveValue(it)
                }

            }, {
                requestOtherDialogConfig()
            })
        } else {
            requestOtherDialogConfig()
        }

    }

    suspend fun requestFamilyInfo(scene: String, success: ((Family) -> Unit)?) {
        val familyId = this.familyId
        // A familyId of zero or below means there is no family to fetch, so no request is made and
        // success is never called.
        if (familyId <= 0L) return
        val response = familyRepository.fetchFamilyInfo(familyId, "lounge", scene)
        // The response goes to FamilyInfoHandler, which gets this view model and the success
        // callback, and ThrowableToastHandler is passed as the error handler.
        ResponseUnwrapper.unwrapHttpResponse(response,
            FamilyInfoHandler(this, success),
            ThrowableToastHandler)
    }

    fun requestJoinOfficialFamily(familyId: Long?, refer: String?) {
        // A null familyId launches nothing and sends no request.
        familyId?.let {
            this.launchInCoroutine(
                throwableHandler = ExceptionStringToast
            ) {
                val resp = familyRepository.fetchFamilyAddInfo(it)
                ResponseUnwrapper.unwrapHttpResponse(resp,
                    FamilyAddSuccessHandler(this@LiveRoomViewModel, refer, familyId),
                    FamilyAddErrorHandler)
            }
        }
    }

    fun refuseChatMicInvite(inviteUid: String) {
        roomRepository.refuseChatMicInvite(inviteUid)
    }

    fun refuseChatMicRequest(toUid: String, listener: RequestListener?) {
        // Only the owner or the presenter may refuse a mic request; for anyone else the call
        // returns and listener is never used.
        if (!isOwner() && !isPresenter()) {
            return
        }
        roomRepository.refuseChatMicRequest(toUid, listener)
    }

    fun refuseMicOn() {
        roomRepository.refuseMicOn()
    }

    fun reqMicOn(song: Song, type: Int) {
        LiveRoomLog.logReqMicOn(song, type)
        roomRepository.requestMicOn(song.id, type)
    }

    fun requestChatMicOnly(index: Int?, requestMicOnType: String?, callback: (() -> Unit)?, gameId: String?, roundId: String?, socialGameId: String?) {
        roomRepository.requestChatMicOn(index, requestMicOnType, gameId, roundId, socialGameId, object : RequestListener {
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                super.onResponse(raw, msg, data)
                // Only onResponse is overridden, so the local mic status changes to 1 before the
                // callback only after a response arrives.
                updateMeChatMicStatus(1)
                callback?.invoke()
            }
        })
    }

    fun recordFollowStayDuration() {
        viewModelScope.launch { // 1. 读取已有的时长数据，并计算新的时长
            val currentTimeMillis = System.currentTimeMillis()
            val record = FollowGuideUtil.readFollowRecord()
            val duration = record["duration"]?.toLongOrNull() ?: 0L
            val todayKey = FollowGuideUtil.getTodayKey()
            // Example: the record's date is today and holds 60000, and enterTs was 600000 ms ago,
            // so the new value is 660000; when the clock is not after enterTs, the else branch
            // runs even on the same day.
            val newDuration = if (record["date"] == todayKey && currentTimeMillis > enterTs) {//如果之前的记录是今天的，且当前时间大于进入房间时间
                duration + currentTimeMillis - enterTs
            } else {
                // A record from another day is restarted with today's key and this stay alone; its
                // shown mark was for that day.
                record["date"] = todayKey
                record.remove("has_showed")
                System.currentTimeMillis() - enterTs
            }
            // 2. 更新时长数据
            record["duration"] = newDuration.toString()
            // The record is saved as JSON in the "tip_record" preferences, and apply writes it in
            // the background.
            StoragePrefs.getPrefs("tip_record").edit()
                .putString("live_room_has_showed_follow", GsonUtils.gson.toJson(record)).apply()
        }
    }

    fun recordShowedSendDiamond() {
        viewModelScope.launch {
            RecordSendDiamondTip()
        }
    }

    /**
     * Start of the current stay, in the same milliseconds as System.currentTimeMillis, which
     * recordFollowStayDuration subtracts it from.
     */
    private var enterTs: Long = 0L
    fun recoverMuteStateAfterMatch() {
        // Looks up the current user's entry in chatMicList; a null list, no matching entry or a
        // micStatus other than one or two gives false.
        val recoverMuteByChatMic = chatMicList?.find { it?.user?.uid == AccountManager.currentUser?.uid }
            ?.let { it.micStatus.isOneOrTwo() } ?: false
        muteOpt(recoverMuteByChatMic, "recover_after_match_by_chat_mic")
    }

    fun reportGameEntryFlip(gameId: String) {
        roomRepository.reportGameEntryFlip(gameId)
    }

    fun reportSendGift(giftId: Long, giftCount: Int, uid: String, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?) {
        roomRepository.reportSendGift(giftId, giftCount, uid, groupId, isSummary, seriesGiftInfo)
    }

    fun releaseManagerAccess() {
        roomRepository.releaseManagerAccess()
    }

    fun removePresenter() {
        // Room type 1 clears the presenter by updating the room info with an empty presenterUid;
        // every other room type uses the repository's own removePresenter request.
        if (roomType == 1) {
            roomRepository.updateRoomInfo(roomId, presenterUid = "")
        } else {
            roomRepository.removePresenter()
        }
    }

    companion object
}
