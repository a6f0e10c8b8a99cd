/*
 * Handles the live room's player lifecycle, room entry and mic transitions. When the native player
 * reports a stop, the value of stopToWhat at that moment decides on the main thread whether the
 * sing session is released, the song player is prepared again, or the player is re-initialised and
 * prepared with echo cancellation. Room info arrival binds the chat helper, applies relay gifts,
 * sets the initial mic role and starts the room countdown. micOnOpt and micOffOpt move the local
 * user between roleMicState values, cancel countDownTimerManager timers and start pushing the
 * stream through roomRepository; both lateinit fields must be assigned before any of these paths
 * run.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomCallback
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.utils.isStateTwo
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.prepareWithAec
import com.telmezo.basic.utils.FileUtils
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import socket.SocketListener

/**
 * Acts as recorder, player-status, audio-focus, socket and match-room callback at once, so native
 * and socket events all arrive on this one instance.
 */
@Suppress("LargeClass")
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener, LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener, SocketListener,
    MatchRoomCallback {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var roomRepository: LiveRoomRepository
    /**
     * Set to true once room info arrives, unless the room type is state two and the chat mic is
     * empty; UnPeekLiveData does not replay an old value to observers that attach later.
     */
    private val startLiveLiveData = UnPeekLiveData<Boolean>()
    /**
     * Carries the current song to non-owners so the UI can offer a mic request.
     */
    private val showReqMicDialog = UnPeekLiveData<Song?>()
    /**
     * Wall-clock milliseconds of the last family record load; stays 0 until loadFamilyRoomRecord
     * finds a positive familyId.
     */
    private var lastFamilyRoomStayCheckTime = 0L
    private lateinit var countDownTimerManager: LiveRoomTimers
    private val chatMsgHelper = LiveRoomChatMsgHelper()

    // 0: release the sing session, 1: open the player again, 2: re-init the player
    @Volatile
    internal var stopToWhat = 0

    /**
     * stopToWhat is read inside the posted block, so the value on the main thread when it runs is
     * used, not the value at the time of the native call; values other than 0, 1 and 2 do nothing.
     */
    @Synchronized
    override fun onStopped() {
        Handler(Looper.getMainLooper()).post {
            when (stopToWhat) {
                0 -> singSession.release3()
                1 -> openPlayer()
                2 -> reOpenPlayer()
            }
        }
    }

    /**
     * Folder creation and effect loading run in the coroutine, and only prepareSongPlayer is moved
     * to the main thread; singState is posted as INIT first, and postValue delivers it later.
     */
    private fun openPlayer() {
        viewModelScope.launchInScope {
            singSession.singState.postValue(SingState.INIT)
            FileUtils.checkAndCreateFolder(StoragePaths.getExternalRecordPath())
            FileUtils.checkAndCreateFolder(StoragePaths.getRecordDirPath())
            AudioEffectParamController.getInstance().loadParamFromResource(App.getContext2())
            val prepareParam = PrepareParam()
                .setIsRecordMode(true)
                .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                .setIsScore(true)
            withContext(Dispatchers.Main) {
                prepareSongPlayer(this@LiveRoomViewModel, prepareParam)
            }
        }
    }

    /**
     * Everything that needs the initialised player runs in the init callback, so listeners are
     * attached and prepare is called only after init completes.
     */
    private fun reOpenPlayer() {
        pokePlayer.init(App.getContext2(),
            InitParam.Builder()
                .compatibleMode(SingRecordConfig.isRecordEnabled())
                .echoDataMode(3)
                .audioApi(SingRecordConfig.getAudioApi2())
                .isVocalReEdit(false)
                .useEchoVolInScore(SingRecordConfig.shouldUseSamsungRecorder())
                .build()
                .also { it.isReOpen = false }) {
            // Re-registering this instance means the next stop again goes through onStopped and
            // its stopToWhat switch.
            pokePlayer.setNativeRecorderListener(this)
            pokePlayer.addPokePlayerListener(this)
            val prepareParam = PrepareParam()
                .setIsRecordMode(true)
                .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                .setIsScore(true)
            pokePlayer.prepareWithAec(prepareParam)
            // The sample rate is read after prepareWithAec, so the logged value is the rate of the
            // prepared player.
            singSession.sampleRate = pokePlayer.getOutputDefaultSample()
            LiveRoomLog.logReopenPlayer()
            LiveRoomLog.logRecordPrepare(singSession.sampleRate.toString())
        }
    }

    private fun onGetRoomInfoSuccess(room: LiveRoom) {
        roomRepository.bindChatMsgHelper(chatMsgHelper)
        checkRelayGifts(room)
        // Owners start in mic state 2 and everyone else in state 0; only owners and presenters are
        // unmuted below.
        if (isOwner()) {
            updateRoleMicState(2)
        } else {
            updateRoleMicState(0)
        }
        if (isOwner() || isPresenter()) {
            updateIsMute(false)
        }
        enterCheck()
        if (!isStateTwo(roomType) || !chatMicEmpty()) {
            startLiveLiveData.postMainUnPeekValue(true)
        }
        // Passes the largest Int value as the countdown length.
        startLiveRoomCountDown(2147483647L)
        checkToTrafficPreData()
        getJankReducerFloatWindowShow()
    }

    /**
     * Returns true whenever the gift's endTime is later than the repository room's upTime, in both
     * branches, and false otherwise. relayGifts must be non-null, or the !! throws. With items
     * present, endTime - upTime = 30 and the current time = 1000 s, accumulateTime = 1000 - (120 -
     * 30) = 910; with no items it is -1.
     */
    private fun handleRelayGift(key: String, liveRoom: LiveRoom): Boolean {
        var isSinging = false
        val endTime = liveRoom.relayGifts!![key]?.endTime
        if (endTime != null && roomRepository.getLiveRoom()?.upTime != null
            && endTime > roomRepository.getLiveRoom()!!.upTime!!
        ) {
            val accumulateTime: Long
            if (liveRoom.relayGifts!![key]?.items != null
                && !liveRoom.relayGifts!![key]?.items.isNullOrEmpty()
            ) {
                // 120-second relay window, measured against the room's upTime
                accumulateTime =
                    (System.currentTimeMillis() / 1000 - (120 - (endTime - roomRepository.getLiveRoom()!!.upTime!!)))
            } else {
                accumulateTime = -1
                isSinging = true
            }
            socialSession.updateAccumulateOrSeries("accumulate", accumulateTime)
            updateRelayGifts(
                liveRoom.relayGifts!![key]?.gift_id,
                liveRoom.relayGifts!![key]?.items,
                endTime
            )
            isSinging = true
        }
        return isSinging
    }

    /**
     * Owners publish the song as an event and other users get the request dialog; nothing happens
     * when currentSong is null.
     */
    private fun handleReqMicFromSongLoad() {
        currentSong?.let {
            if (isOwner()) {
                EventBusHelper.post(LiveRoomDataEvent(MediaType2.SONG, it, null))
            } else {
                showReqMicDialog.postValue(it)
            }
        }
    }

    /**
     * True as soon as any room user has status 1; a null or empty list gives false.
     */
    private fun hasUserInMicQueue(): Boolean {
        if (roomUsers == null || roomUsers!!.size == 0) return false
        roomUsers!!.forEach {
            if (it.status != null && it.status == 1) return true
        }
        return false
    }

    /**
     * False with no family relation; otherwise true unless cellType is exactly 0.
     */
    private fun isInFamily(): Boolean {
        return familyRelation?.let { it.cellType == null || it.cellType != 0 } ?: false
    }

    private fun isMeSinging(): Boolean {
        return roleMicState == 3
    }

    /**
     * Skipped when familyId is 0 or less; a missing record resets duration and count to 0 and the
     * invite flag to false.
     */
    private fun loadFamilyRoomRecord() {
        viewModelScope.launchInScope {
            if (familyId > 0) {
                val record = AppDatabase.getInstance()
                    .familyRoomRecordDao()
                    .getByFamilyId(familyId)
                setStayDuration(record?.stayDuration ?: 0L)
                setSingCount(record?.singCount ?: 0)
                setHasSendFamilyInvite((record != null && record.hasInvite != 0))
                lastFamilyRoomStayCheckTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Timers are cancelled before the canMicOff check, so they stop even when mic-off is refused.
     * Only micOffType 4 sets the repository mic-off state to true.
     */
    private fun micOffOpt(micOffType: Int = 0) {
        countDownTimerManager.cancelAudioFocusTimer()
        countDownTimerManager.cancelBadNetworkTimer()
        countDownTimerManager.cancelMicOnTimeout()
        if (!roomRepository.canMicOff()) return
        updateRoleMicState(0)
        updateIsMute(false)
        val isMicOff = micOffType == 4
        roomRepository.setMicOffState(isMicOff)
    }

    /**
     * The first branch covers owners, presenters and anyone not starting to sing. In both branches
     * a liveStatus of 1 or 2 switches to play type 1 and drops the mic-on timeout; any other
     * status calls onMicOn, sets play type 0 and starts pushing.
     */
    private fun micOnOpt(startSing: Boolean) {
        if (isOwner() || isPresenter() || !startSing) {
            // A user already in state 3, which isMeSinging treats as singing, keeps that state;
            // otherwise the state is 2 without a song and 1 with one.
            if (roleMicState != 3) {
                if (currentSong == null) {
                    updateRoleMicState(2)
                } else {
                    updateRoleMicState(1)
                }
            }
            if (roomRepository.getLiver()?.liveStatus == 1) {
                roomRepository.setPlayType(1)
                countDownTimerManager.cancelMicOnTimeout()
            } else if (roomRepository.getLiver()?.liveStatus == 2) {
                roomRepository.setPlayType(1)
                countDownTimerManager.cancelMicOnTimeout()
            } else {
                roomRepository.getLiver()?.onMicOn()
                roomRepository.setPlayType(0)
                if (App.isDebug()) {
                    logDebug(Logger2.tag(TAG),
                        "owner or presenter push start, owner:${isOwner()}, presenter:${isPresenter()}")
                }
                roomRepository.startPushStream()
            }
        } else {
            if (roomRepository.getLiver()?.liveStatus == 1) {
                roomRepository.setPlayType(1)
                countDownTimerManager.cancelMicOnTimeout()
            } else if (roomRepository.getLiver()?.liveStatus == 2) {
                roomRepository.setPlayType(1)
                countDownTimerManager.cancelMicOnTimeout()
            } else {
                roomRepository.getLiver()?.onMicOn()
                roomRepository.setPlayType(0)
                roomRepository.startPushStream()
            }
            // A singer with no song is reported and taken off the mic, and the early return skips
            // resetMuteStatus.
            if (currentSong == null) {
                LiveRoomLog.logMessage("current song is null")
                LiveRoomLog.reportEvent(3, null, "current song is null", null)
                micOff()
                return
            }
            // The reward is charged before the state moves to 3 and the song is switched.
            currentSong?.let {
                costAccountReward(it)
                updateRoleMicState(3)
                switchSong(it)
            }
        }
        // Runs for every path except the missing-song return above.
        resetMuteStatus(startSing)
    }

    private fun onSoundDetected(detected: Boolean, uid: String) {
    }

    companion object {
        /**
         * Used as the logger tag for debug output in micOnOpt.
         */
        const val TAG = "live_room_viewmodel"
    }

}
