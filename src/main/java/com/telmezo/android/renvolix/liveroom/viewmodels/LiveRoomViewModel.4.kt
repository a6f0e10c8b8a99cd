/*
 * Tracks per-room session state for the live room: it counts stay time and songs sung to send a
 * one-time family invite, turns server end times into remaining-time values for mood effects,
 * relay gifts and a traffic box, and tears down the player, timers and flows when the room is
 * left. Checks read roomRepository.currentRoom and publish results through LiveData, mostly with
 * postValue or postMainLiveValue. The stay check and the sing check share hasSendFamilyInvite, so
 * whichever threshold is reached first ends both. Many checks are gated by isOwner, isPresenter
 * and isNormalRoom.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.os.SystemClock
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.live.core.VoiceAudioUploader
import com.telmezo.android.renvolix.common.network.websocket.clearFlows
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.launchOnIo
import com.telmezo.android.renvolix.utils.postMainLiveValue
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
        PokePlayerJni.NativeRecorderListener,
        PokePlayerStatusListener,
        LifecycleObserver,
        AudioManager.OnAudioFocusChangeListener,
        SocketListener,
        MatchRoomActions {

    /**
     * Threshold compared against stayDuration, which is counted in seconds.
     */
    private val familyRoomRecordStayDuration: Int
    /**
     * Threshold compared against singCount; with a value of 3, the third counted song triggers the
     * invite step.
     */
    private val familyRoomRecordSingCount: Int
    private var stayDuration = 0L
    private var singCount = 0
    /**
     * Wall-clock milliseconds of the last stay check, used as the baseline for the next
     * elapsed-time delta.
     */
    private var lastFamilyRoomStayCheckTime = 0L
    /**
     * Set once either threshold is reached, even when no invite is sent because the user is in a
     * family or roomId is blank; both checks then return early for good.
     */
    private var hasSendFamilyInvite = false
    var roomRepository: LiveRoomRepository
    private var countDownTimerManager: LiveRoomTimers
    var roomId: String
    private var hasCheckTrafficData: Boolean = false                // 是否已经请求过流量相关数据
    private var commonDialogDisposable: Disposable? = null
    private var matchGameHowToPlayPopupJob: Job? = null

    @Volatile private
    var stopToWhat: Int = 0
    private val liveEffectTypeExtras = MutableLiveData<JsonObject>()
    private val moodLeftTime = MutableLiveData<Long>()
    private val relayItems = MutableLiveData<List<RelayItem>>()
    private val relayLeftTime = MutableLiveData<Long>()
    private val chatMsgHelper: LiveRoomChatMsgHelper
    /**
     * Receives the eventId of the lounge pet adopt guide to show.
     */
    private val _loungePetAdoptGuideDialog: MutableSharedFlow<Long?>
    private var limitSpecialGiftJob: Job? = null

    private fun checkFamilyRoomSingCount() {
        if (hasSendFamilyInvite) {
            return
        }
        singCount++
        if (singCount >= familyRoomRecordSingCount) {
            if (!isInFamily() && roomId.isNotBlank()) {
                roomRepository.sendFamilyInvite()
            }
            hasSendFamilyInvite = true
        }
    }

    private fun checkFamilyRoomStayDuration() {
        if (hasSendFamilyInvite) {
            return
        }

        // Integer division truncates: a 2500 ms gap adds 2 s, and the remaining 500 ms is lost
        // because the baseline is reset on the next line.
        stayDuration += (System.currentTimeMillis() - lastFamilyRoomStayCheckTime) / 1000
        lastFamilyRoomStayCheckTime = System.currentTimeMillis()
        if (stayDuration >= familyRoomRecordStayDuration) {
            if (!isInFamily() && roomId.isNotBlank()) {
                roomRepository.sendFamilyInvite()
            }
            hasSendFamilyInvite = true
        }
    }

    private fun checkLoungePetFirstGuide(bean: KtvPetEntranceBean) {
        if (isNormalRoom() && isOwner() && bean.displayEntrance == true && bean.hasAdopted == false) {
            // Long.MIN_VALUE is the default when nothing is stored, so no event id matches before
            // the first record.
            val hasRecordShowEventId = StoragePrefs.tipRecordPrefs.getLong("tip_record_lounge_pet_adopt_guide_show", Long.MIN_VALUE)
            // A null eventId also passes this check, because the comparison gives null rather than
            // true.
            if (bean.eventId?.equals(hasRecordShowEventId) != true) {
                val currentTime = bean.currentTimestamp ?: 0L
                val eventEndTime = bean.eventEndTimestamp ?: 0L
                val eventStartTime = bean.eventStartTimestamp ?: 0L
                // The window excludes the start and includes the end, and missing timestamps count
                // as 0; with start 100 and end 200, time 100 fails and time 200 passes.
                if (currentTime <= eventEndTime && currentTime > eventStartTime) {
                    viewModelScope.launchOnIo {
                        _loungePetAdoptGuideDialog.emit(bean.eventId)
                    }
                }
            }
        }
    }

    /**
     * upTime serves as the room's current time; with end 1000 and upTime 940, 60 is posted, while
     * end 900 gives -40 and resets the effect via updateLiveMoodEffect(0).
     */
    private fun checkMoodTime() {
        roomRepository.currentRoom?.roomEffectEndTime?.let { roomEffectEndTime ->
            roomRepository.currentRoom!!.upTime?.let { upTime ->
                val leftTime = roomEffectEndTime.toLong() - upTime.toLong()
                if (leftTime >= 0) {
                    postMainLiveValue(moodLeftTime, leftTime)
                } else {
                    updateLiveMoodEffect(0)
                }
            }
        }
        // Clears the extras once event_effect_endtime is earlier than the current server time in
        // seconds; if reading that time throws, the extras are kept.
        liveEffectTypeExtras.value?.run {
            get("event_effect_endtime")?.asLong?.let {
                try {
                    if (it - ServerConfig.RequestUdidCoroutine.now(TimeUnit.SECONDS) < 0) {
                        postMainLiveValue(liveEffectTypeExtras, null)
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * A null endTime does nothing; a remaining time of exactly 0 is treated as expired because the
     * check is strictly greater than 0.
     */
    private fun checkRelayGiftLeftTime(endTime: Long?) {
        endTime?.let { time ->
            roomRepository.currentRoom!!.upTime?.let { upTime ->
                val leftTime = time - upTime.toLong()
                if (leftTime > 0) {
                    relayLeftTime.postValue(leftTime)
                } else {
                    socialSession.updateAccumulateOrSeries("accumulate", -1L)
                    // Posts only when the value would change, so repeated expired checks do not
                    // re-notify observers.
                    if (relayLeftTime.value != 0L) {
                        relayLeftTime.postValue(0)
                    }
                    if (relayItems.value != null) {
                        relayItems.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * Tries keys from relayKeys first, in order, then the keys of the relayGifts map; the first
     * key for which handleRelayGift returns true ends the search. If no key matches, the relay
     * state is reset. Rooms that are not normal rooms leave the relay state untouched.
     */
    private fun checkRelayGifts(room: LiveRoom) {
        if (!isNormalRoom()) {
            return
        }
        if (room.relayGifts.isNullOrEmpty() || room.relayKeys.isNullOrEmpty()) {
            updateRelayGifts(0, null, null)
        } else {
            for (key in room.relayKeys!!) {
                if (handleRelayGift(key, room)) {
                    return
                }
            }
            for (key in room.relayGifts!!.keys) {
                if (handleRelayGift(key, room)) {
                    return
                }
            }
            updateRelayGifts(0, null, null)
        }
    }

    private fun checkStartPushDownTimer(): Boolean {
        return isOwner()
    }

    // 检查特价礼物弹窗
    private fun checkShowLimitSpecialGiftDialog(isConflict: Boolean) {
        // The dialog is scheduled only if a sale gift popup exists for ktv_room and the user is
        // neither presenter nor owner; the delay comes from SpecialGiftDialogDelay based on
        // isConflict.
        if (RoomPopupManager.instance.findSaleGiftPopup("ktv_room") != null) {
            if (!isPresenter() && !isOwner()) {
                limitSpecialGiftJob = viewModelScope.launch(Dispatchers.Default) {

                    delay(SpecialGiftDialogDelay(isConflict, this@LiveRoomViewModel).getDelayTime())
                    postMainLiveValue(showLimitSpecialGiftDialog, true)
                }
            }
        }
    }

    private val trafficBoxRemainTime = MutableLiveData<Long>()

    val trafficBoxPreOpen = MutableLiveData<TrafficPreOpen>()

    private fun checkToTrafficPreData() {
        // A missing refer entry becomes an empty string and therefore never equals "1".
        val fromPlayBoxEntry = referMap?.get("from_play_box_entry") ?: ""
        if (fromPlayBoxEntry == "1" && !hasCheckTrafficData) {
            // The flag is set before the request, so a failed request is not retried by later
            // calls.
            hasCheckTrafficData = true
            launchInCoroutine(block = {
                roomRepository.fetchTrafficPreOpen(roomId, ownerUid, TrafficPreOpenSuccessHandler(this@LiveRoomViewModel), TrafficPreOpenErrorHandler(this@LiveRoomViewModel))
            }, error = {
                LiveRoomLog.logError("request error to null")
                trafficBoxPreOpen.postValue(null)
                showTrafficBoxCountDown.postValue(false)
            })
        }
    }

    /**
     * A cached remaining time takes priority; otherwise it is countDownEndTime minus
     * elapsedRealtime in seconds, so an end of 5000 at 4900 s gives 100. The posted value is
     * always recomputed from countDownEndTime, so it tracks the clock instead of drifting. When
     * the cached value is 0 or less, nothing is posted.
     */
    private fun checkTrafficCountDownRemainTime() {
        val leftTime = trafficBoxRemainTime.value
                ?: ((trafficBoxPreOpen.value?.countDownEndTime
                        ?: 0) - SystemClock.elapsedRealtime() / 1000)
        if (leftTime > 0) {
            trafficBoxPreOpen.value?.countDownEndTime?.let {
                trafficBoxRemainTime.postValue(it - SystemClock.elapsedRealtime() / 1000)
            }
        }
    }

    private fun clearRoomRepository() {
        roomRepository.clear() // 清理房间信息
    }

    /**
     * Stops the uploader, dialog subscription and popup job first, resets the current song to
     * Song(0) for owners and presenters, then cancels timers and clears the box, idle timer, flows
     * and avatar session.
     */
    private fun clearStatus() {
        VoiceAudioUploader.stop()
        commonDialogDisposable?.dispose()
        matchGameHowToPlayPopupJob?.cancel()
        if (isOwner() || isPresenter()) {
            roomRepository.updateCurrentSong(Song(0))
        }
        countDownTimerManager.clearViewModel()
        countDownTimerManager.cancelInviteTimer()
        countDownTimerManager.cancelAll()
        cancelRewardCountDownTimer()
        KtvBoxManager.destroy()
        LiveRoomLog.logClearRoom()
        chatMsgHelper.cancelIdleTimer()
        clearFlows()
        avatarSession.reset()
    }

    /**
     * Records closeToWhat (default 0) in stopToWhat before releasing audio focus and stopping
     * pokePlayer.
     */
    private fun closePlayer(closeToWhat: Int = 0) {
        stopToWhat = closeToWhat
        AudioUtils.abandonAudioFocus(App.instance, this)
        pokePlayer.stop()
        LiveRoomLog.logClosePlayer(closeToWhat)
    }

    /**
     * Each flag is cleared before it is reported, so the same Song object reports each cost at
     * most once; a null song is ignored.
     */
    private fun costAccountReward(song: Song?) {
        song ?: return
        if (song.shouldCost == true) {
            song.shouldCost = false
            AccountManager.instance.reportCostUsed("acc_high_quality")
        }
        if (song.shouldCostEarly == true) {
            song.shouldCostEarly = false
            AccountManager.instance.reportCostUsed("song_early")
        }
    }

    /**
     * All three conditions must hold; a null house config counts as disabled.
     */
    private fun enableFamilyStayDurationAndSingCountRecord(): Boolean {
        return (roomType == 2
                && ClientConfigManager.xConfig.house?.familyRoomJoinInviteGuideLocal == true
                && isNormalRoom())
    }

    companion object {
    }
}
