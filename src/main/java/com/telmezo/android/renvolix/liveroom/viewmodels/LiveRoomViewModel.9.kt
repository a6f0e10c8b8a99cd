/*
 * Coordinates a live room's client-side state: a per-tick countdown, throttled activity-banner
 * updates, the gift badge, relay-gift data, the mic-off reaction and the steps for leaving the
 * room. Timer ticks and state changes are turned into calls on roomRepository, singSession,
 * pokePlayer and other sessions. Results are published through LiveData and a StateFlow. The
 * banner path shares a pending map, a last-update timestamp and one delayed job, so a burst of
 * updates is merged into at most one flush per second.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.postMainLiveValue
import socket.SocketListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2
import org.json.JSONObject

/**
 * Besides being a view model, the class takes native recorder, player status, audio focus and
 * socket callbacks, and acts on match-room requests.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener, LifecycleObserver, AudioManager.OnAudioFocusChangeListener, SocketListener, MatchRoomActions{

    /**
     * Must be assigned before startLiveRoomCountDown or startShowPushDialogDownTimer runs;
     * otherwise the lateinit access throws.
     */
    private lateinit var countDownTimerManager: LiveRoomTimers
    private val relayGiftId = MutableLiveData<Long>()
    private val relayItems = MutableLiveData<MutableList<RelayItem>>()
    private val roomActivityBanner = MutableLiveData<XConfig.RoomActivityBanner>()
    private val giftBadgeLiveData = MutableLiveData<Int>()
    /**
     * These two flags are read only by updateGiftBadge. preferentialChanged outranks giftChanged.
     */
    private var giftChanged: Boolean = false
    private var preferentialChanged: Boolean = false

    /**
     * Starts at 0, so the first banner update is always older than 1000 ms and is applied at once.
     */
    private var lastUpdateActivityBannerTime = 0L
    private var updateActivityBannerDelayJob: Job? = null
    /**
     * Pending banner payloads keyed by rankId. A newer payload for the same rankId replaces the
     * older one, so a flush posts only the latest.
     */
    private val activityBannerData = HashMap<String, JSONObject?>()

    lateinit var roomRepository: LiveRoomRepository
        private set
    private var hasEnterRoom: Boolean = false
    private val hasEnterRoomLiveData = MutableLiveData<Boolean>()
    private val _diamondViewShow = MutableStateFlow(false)
    var relayGiftEndTime: Long? = null
        private set
    /**
     * Cancels any running tick timer first so only one countdown drives the per-second checks.
     */
    private fun startLiveRoomCountDown(duration: Long) {
        countDownTimerManager.cancelTickTimer()
        countDownTimerManager.startTickTimer(duration) {
            // False only for roomType 2 with nobody on the mic. In that case, and while a
            // show-time effect is set, the remaining time is not decremented, though upTime still
            // grows every tick.
            val isRobotNotOnMic = roomType != 2 || currentMicUser != null

            if (isRobotNotOnMic && showTimeManagerEffect.value == null) {
                roomRepository.updateRoomTime(remainTime - 1, null)
            }
            roomRepository.updateRoomTime(null, upTime + 1)
            checkMoodTime()
            checkRelayGiftLeftTime(relayGiftEndTime)
            if (enableFamilyStayDurationAndSingCountRecord()) checkFamilyRoomStayDuration()
            checkTrafficCountDownRemainTime()
            avatarSession.checkShowForceCloseAvatarModeDialog()
            fireWorkSession.dispatchCountdownProgress()
            socialSession.updateCountDownSeries()
            socialSession.dispatchNewModeForceClose()
            roomRepository.refreshRoomCountdown()
        }
    }

    private fun startShowPushDialogDownTimer() {
        countDownTimerManager.startInviteTimer {
            showFriendPushDialog.value = true
        }
    }

    private fun startSingLoadingFlag(): Boolean {
        singSession.loadingState.value = true
        return false
    }

    private fun startSingPlayback(song: Song) {
        LiveRoomLog.logChangeSong2()
        singSession.singState.value = SingState.SINGING
        // 先初始化 PokePlayer，再改 MainChannel 开启混音，顺序要一致
        pokePlayer.changSong(song.localMusicPath.orEmpty(), StoragePaths.getMusicPcmPath(), 0)
        switchMusicTrack(true)
    }

    /**
     * 当用户退出房间时，需要主动调用该方法，防止网络问题影响生命周期的执行
     */
    suspend fun streamExitRoom() = withTimeoutOrNull(3000) {
        // Suspends until exitStreamRoom reports back. If that takes longer than 3000 ms,
        // withTimeoutOrNull yields null and the elvis turns it into false.
        suspendCancellableCoroutine<Boolean> {
            Logger2.tag("ZegoGamePlayer").d("streamExitRoom")
            roomRepository.exitStreamRoom(streamFailed) { success ->
                it.resume(success)
            }
        }
    } ?: false


    /**
     * Null payloads are skipped but still cleared with the rest. The timestamp set here is what
     * updateActivityBannerOrWait measures against.
     */
    private fun updateActivityBanner() {
        for (rankId in activityBannerData.keys) {
            activityBannerData[rankId]?.let { dataString ->
                updateActivityBannerData(dataString, rankId)
            }
        }
        activityBannerData.clear()
        lastUpdateActivityBannerTime = System.currentTimeMillis()
    }

    /**
     * Converts the org.json object to a Gson JsonObject via its string form. postValue lets this
     * run from the delayed coroutine or any other thread.
     */
    private fun updateActivityBannerData(dataString: JSONObject?, rankId: String) {
        val themeColor =
            GsonUtils.getInstance().fromJson<JsonObject>(dataString?.toString(), object : TypeToken<JsonObject>() {}.type)
        val roomActivityBanner = XConfig.RoomActivityBanner(backgroundColor = themeColor, rankId = rankId)
        this.roomActivityBanner.postValue(roomActivityBanner)
    }

    /**
     * Example: last flush at 10,000 ms and a call at 10,400 ms give a gap of 400, so the payload
     * is stored and a 1 s job is started. A call at 10,700 ms only stores its payload, and that
     * same job flushes both. A call at 11,500 ms cancels any pending job and flushes at once.
     */
    private fun updateActivityBannerOrWait(dataString: JSONObject?, rankId: String) {
        activityBannerData[rankId] = dataString
        //如果距离上次更新时间小于1s，则等待1s后更新
        if (System.currentTimeMillis() - lastUpdateActivityBannerTime < 1000) {
            if (updateActivityBannerDelayJob?.isActive != true) {
                updateActivityBannerDelayJob = viewModelScope.launch {
                    delay(1000)
                    updateActivityBanner()
                }
            }
        } else {
            if (updateActivityBannerDelayJob?.isActive == true) {
                updateActivityBannerDelayJob?.cancel()
                updateActivityBannerDelayJob = null
            }
            updateActivityBanner()
        }
    }

    /**
     * Emits false only for a lounge room whose config disables the new diamond display; every
     * other room emits true.
     */
    fun updateDiamondViewShow() {
        launchInCoroutine {
            _diamondViewShow.emit(
                if (roomRepository.isLoungeRoom()) {
                    ClientConfigManager.loungeNewDiamondDisplay
                } else true
            )
        }
    }

    /**
     * Posts 1 when preferentialChanged is set, otherwise 0 when giftChanged is set, otherwise -1.
     */
    fun updateGiftBadge() {
        if (preferentialChanged) {
            giftBadgeLiveData.postValue(1)
        } else if (giftChanged) {
            giftBadgeLiveData.postValue(0)
        } else {
            giftBadgeLiveData.postValue(-1)
        }
    }
    /**
     * Keeps a synchronous copy in the field and posts the observable value through
     * postMainLiveValue.
     */
    private fun updateHasEnterRoom(hasEnterRoom: Boolean) {
        this.hasEnterRoom = hasEnterRoom
        hasEnterRoomLiveData.postMainLiveValue(hasEnterRoom)
    }

    private fun updateIsMute(isMute: Boolean) {
        roomRepository.setMute(isMute)
    }

    /**
     *  处理当前用户在麦位上被关麦（或者切歌等）
     */
    private fun updateMicUserMicOffState(lastMicOffType: Int) {
        if (!isMeOnChatMic()) {
            micOffOpt(lastMicOffType)
        } else {
            // 如果自己是房管，只有正在唱的是自己的歌时才切掉，将音乐切成非唱歌状态
            if (isManager()) {
                if (currentSong?.localRecordId == singSession.localRecordId) {
                    updateCurrentSong(null)
                    updateRoleMicState(2)
                }
            } else {
                // 非房管/非房主歌手自己停止唱歌，关闭你的麦
                updateCurrentSong(null)
                updateRoleMicState(2)
            }
            // Runs for every on-mic user, including a manager whose own song was not playing.
            switchMusicTrack(false)
            pausePlayer()
        }
    }

    /**
     * The end time is stored before checkRelayGiftLeftTime reads it. relayId is posted only when
     * it differs from the current value, and the items only when the list size changes. For
     * example, replacing 3 items with 3 other items posts nothing.
     */
    private fun updateRelayGifts(relayId: Long?, items: MutableList<RelayItem>?, leftTime: Long?) {
        relayGiftEndTime = leftTime
        checkRelayGiftLeftTime(relayGiftEndTime)
        relayId?.let {
            if (relayGiftId.value == null || relayGiftId.value != it) {
                relayGiftId.postValue(it)
            }
        }

        if (relayItems.value?.size != items?.size) {
            // A null list versus an empty one differs in size but means the same thing, so nothing
            // is posted.
            if (relayItems.value.isNullOrEmpty() && items.isNullOrEmpty()) return
            relayItems.postValue(items)
        }
    }

    private fun updateRoleMicState(state: Int) {
        roomRepository.setRoleMicState(state)
    }

    private fun uploadPureVoice() {

    }

    /**
     * 当用户退出房间时，需要主动调用该方法
     */
    private suspend fun wsExitRoom(persistIdle: Boolean = false) = suspendCoroutine<Boolean> {
        // Feed and square feed rooms only detach. With persistIdle, leaveRoomAsync receives the
        // continuation and resumes it; otherwise the call returns true right after leaveRoom.
        LiveRoomLog.logDismissRoom(persistIdle)
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsDetachRoom()
            it.resume(true)
        } else if (persistIdle) {
            roomRepository.leaveRoomAsync(persistIdle, it)
        } else {
            roomRepository.leaveRoom(persistIdle)
            it.resume(true)
        }
        // Runs right after each branch, so in the persistIdle case it runs before the async leave
        // has resumed the continuation.
        roomRepository.setRoomLoaded(false)
    }

    fun acceptChatMicRequest(toUid: String, listener: RequestListener?) {
        // Only the owner or a presenter can accept. For anyone else nothing happens and the
        // listener is never called.
        if (isOwner() || isPresenter()) {
            roomRepository.acceptChatMic(toUid, listener)
        }
    }

    companion object
}
