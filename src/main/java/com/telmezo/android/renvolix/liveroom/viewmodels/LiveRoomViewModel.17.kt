/*
 * Acts as the live room's view model, receiving native player callbacks, audio focus changes,
 * socket connect and disconnect events, lifecycle events and UI actions, and turning them into
 * repository calls, session updates and LiveData events. Player callbacks share the volatile
 * stopToWhat flag: onPrepared and onStopped read it to decide whether to restart, seek or close. A
 * room dismissal that arrives while the app is in the foreground is stored in tipWhenDismissRoom
 * and roomWhenDismissRoom, then posted once by onLiveRoomStart. The lateinit repositories, timers
 * and liveController must be assigned before any callback reaches them.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.liveroom.data.RoomRankItemData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.basic.media.score.KaraScoreNewEngine
import logging.Logger2
import music.PureMusicMode
import org.json.JSONObject
import socket.SocketListener
import java.util.HashMap

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener, LifecycleObserver
    , AudioManager.OnAudioFocusChangeListener, SocketListener, MatchRoomActions {

    companion object

    // Posted by onRankChanged on every call, even when rankData is null; the pair is then (null,
    // null).
    val showRankDialog = UnPeekLiveData<Pair<Int?, RoomRankItemData?>>()
    val showUserFragment = UnPeekLiveData<User?>()
    // muteOpt reads this, so calling muteOpt before it is assigned throws
    // UninitializedPropertyAccessException.
    private lateinit var liveController: LiveListener

    // Repeated calls with the current state return early, so the log and the controller see only
    // real changes. isMeMute is updated after the controller is notified; onPrepared later reads
    // it to set the microphone.
    fun muteOpt(isMute: Boolean, from: String?) {
        if (isMeMute == isMute) {
            return
        }
        LiveRoomLog.logMuteOpt(isMute, isMeMute, from)
        liveController.onMuteChanged(isMute)
        isMeMute = isMute
    }

    // Only logs. No branch pauses, ducks or resumes playback, so losing or gaining focus changes
    // no player state here.
    override fun onAudioFocusChange(focusChange: Int) {
        runIfAppFlag {
            val tag = Logger2.tag("live_room_viewmodel")
            DebugLog.d(tag, "onAudioFocusChange $focusChange")
        }
        LiveRoomLog.logFocusChange(focusChange)
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS -> {
                if (App.isDebug()) {
                    val tag = Logger2.tag("live_room_viewmodel")
                    DebugLog.d(tag, "audio focus lose")
                }
            }

            AudioManager.AUDIOFOCUS_GAIN -> if (App.isDebug()) {
                val tag = Logger2.tag("live_room_viewmodel")
                DebugLog.d(tag, "audio focus gain")
            }
        }
    }

    private var isMeMute = false
    // Read on player callback threads, hence volatile. 1 means restart after stop: onStopped posts
    // restartPlayer, and onPrepared starts the song with a seek. 2 means close: onStopped calls
    // closePlayer(2). Any other value does nothing. onStopped resets it to 0 once release
    // finishes.
    @Volatile private var stopToWhat: Int = 0
    // Set true only after onPrepared starts the player with audio focus; cleared in onStopped.
    @Volatile private var sPlayerRealStart = false
    internal var onLive: Boolean = false
    private var isSavingSong = false
    var isPause = false
    // Passed to roomRepository.withStream when the lifecycle owner is destroyed.
    private var streamFailed = false
    private lateinit var roomRepository: LiveRoomRepository
    private lateinit var countDownTimerManager: LiveRoomTimers
    private lateinit var trafficBoxRepository: TrafficBoxRepository
    // Posted with the player's recordLatency at the end of onPrepared, including when focus is
    // denied, but not when preparation fails.
    private val midiLatency = MutableLiveData<Int>()
    private val singCompleteLiveData = MutableLiveData<Boolean>()
    private val saveSingCompleted = MutableLiveData<Boolean>()
    private val showSingErrorDialog = UnPeekLiveData<Int>()
    private val showHelloKittyActivityDialog = UnPeekLiveData<String>()
    private val showKtvRewardDialog = UnPeekLiveData<Triple<String?,
            String?, User?>>()
    // Paired with tipWhenDismissRoom: together they hold the first foreground dismissal until
    // onLiveRoomStart posts it.
    private var roomWhenDismissRoom: LiveRoom? = null

    private var tipWhenDismissRoom: String? = null

    // micOffOpt runs only when the user is not on the main mic. The chat mic status is always
    // reset to 0. The listen-type toast is shown only when the play way value is one and isActive
    // is false; every other case gets the common message.
    fun onChatMicOff(isActive: Boolean) {
        if (!isMeOnMic()) {
            micOffOpt()
        }
        updateMeChatMicStatus(0)
        if (getPlayWayType().isValueOne() && !isActive) {
            toastResourceDefault(App.get(), R.string.listen_type_off_mic)
        } else {
            toastMessageDefault(App.get(), getAppString(R.string.common_mic_chat_off))
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    // Falls back to the multi-mic user when there is no current mic user; if both are null,
    // onClickUser returns without doing anything.
    fun onClickCurrentUser() {
        val currentUser = getCurrentMicUser()
        val targetUser = currentUser?.user ?: getMicUserMulti()?.user
        onClickUser(targetUser)
    }

    // Order matters here. While matching, or for another user, the profile fragment is shown. For
    // the user's own profile, && binds tighter than ||, so the first menu case is (state 3 and no
    // current) or (on mic and state 3). For example, state 3 with hasCurrent true and isMeOnMic
    // false falls through to the chat mic check.
    fun onClickUser(user: User?) {
        user ?: return
        if (getMatchSession().isMatching() || AccountManager.isDifferentUser(user)) {
            showUserFragment.postValue(user)
        } else if (getRoleMicState().isCodeThree() && !hasCurrent() || (isMeOnMic()
                    && getRoleMicState().isCodeThree())) {
            updateShowTopMenu(Triple(true, true, false))
        } else if (isMeOnChatMic() && getCurrentMicUser() == null) {
            updateShowTopMenu(Triple(true, true, false))
        } else {
            showUserFragment.postValue(user)
        }
    }

    // Synchronized with the other player callbacks on this instance. Removing all callbacks and
    // messages with a null token also drops any restart posted by onPrepared. BGM stops only for
    // owner or presenter in role mic state 3.
    @Synchronized
    override fun onCompleted() {
        uploadPureVoice()
        LiveRoomLog.logPlayCompleted()
        setSongSkill()
        updateIsEchoEnable(false, "onCompleted")
        getPokePlayer().setEcho(false)
        getSingSession().getSingState().postValue(SingState.PAUSE)
        getSingSession().getHandler().removeCallbacksAndMessages(null)
        singCompleteLiveData.postValue(true)
        if (roomRepository.getRoomConfig().isAvatarMode()) {
            getAvatarSession().getAvatarControl()
                .setStatus(AvatarSession.setRtmClickStatus, true)
        }
        if (getRoleMicState() == 3 && (isPresenter() || isOwner())) {
            stopBgm()
        }
    }

    // The message falls back to the numeric code when errorMsg is absent. The four listed native
    // errors are only logged; any other code posts the sing error dialog.
    @Synchronized
    override fun onError(errorCode: Int, jsonMapStr: HashMap<String, String>) {
        val msg = jsonMapStr["errorMsg"] ?: "$errorCode"
        LiveRoomLog.logSingError(msg)
        when (errorCode) {
            PokePlayer.NativeError.Error_Acc_Path_Null.value,
            PokePlayer.NativeError.Error_Oboe_Disc.value,
            PokePlayer.NativeError.Error_Record_Max_NumFrame.value,
            PokePlayer.NativeError.Error_Oboe_Close.value -> {
            }

            else -> {
                showSingErrorDialog.postValue(errorCode)
            }

        }
    }

    override fun onEvent(event: String, label: String, extra: HashMap<String, String>) {
        LiveRoomLog.logEvent(event, label, extra)
    }

    // Reports streamFailed to the repository before marking the room as not live.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLiveRoomDestroy() {
        roomRepository.withStream(streamFailed)
        onLive = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLiveRoomPause() {
        isPause = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLiveRoomResume() {
        isPause = false
        // Focus is requested again only when the user is on some mic; pausePlayer abandons it.
        if (isMeOnAnyMic()) {
            AudioUtils.requestAudioFocus(App.get(), this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLiveRoomStart() {
        // Replays a dismissal stored while the room was in the foreground, with the same finish
        // code 6 used by the background path. Both fields are cleared so the finish is posted
        // once.
        if (!TextUtils.isEmpty(tipWhenDismissRoom) || roomWhenDismissRoom != null) {
            postRoomFinish(
                RoomFinish(
                    6, tipWhenDismissRoom,
                    roomWhenDismissRoom
                )
            )
            tipWhenDismissRoom = null
            roomWhenDismissRoom = null
        }
    }

    /**
     * 播放器准备完成
     *
     * @param success 是否成功
     */
    @Synchronized
    override fun onPrepared(success: Boolean, jsonStr: String?) {
        // On failure the player is closed with 2 and the method returns before midiLatency is
        // posted.
        if (!success) {
            SingRecordConfig.setRecordOverride(true)
            closePlayer(2)
            LiveRoomLog.logSingError("prepare failed")
            return
        }
        LiveRoomLog.logPrepared(success)
        // Without focus, no playback starts; stop(2) is posted on the sing handler instead.
        if (AudioUtils.requestAudioFocus(App.get(), this)) {
            getPokePlayer().start()
            getPokePlayer().setEcho(useEcho())
            val songEffectList = SongEffectPreviewAdapter.getAudioEffects()
            with(AudioParameter) {
                // effectPosition indexes the effect list directly, so it must lie within that
                // list's range.
                setEffect(
                    songEffectList[effectPosition].id,
                    effectPosition
                )
                // Mix values are divided by 100, so a recordMusic of 80 sets the accompaniment
                // volume to 0.8f.
                setAccVolume(recordMusic / 100.0f)
                setVocalVolume(recordVoice / 100.0f)
            }
            getPokePlayer().setPitchSilenceThreshold(200)
            getPokePlayer().setPitch(getSingPitch())
            // The guide track is always off; the accompaniment is on only when a current song
            // exists.
            getPokePlayer().switchTrack(PokePlayer.SingTrack.GUIDE, false)
            getPokePlayer().switchTrack(PokePlayer.SingTrack.ACC, getCurrentSong() != null)
            getPokePlayer().switchMicPhoneOn(!isMeMute)
            getSingSession().getSingState().postValue(SingState.PRE_SING_PAUSE)
            getCurrentSong()?.let {
                // When a restart was requested, starting is posted to the handler, and playback
                // seeks to the position computed from the room's current time. Otherwise singing
                // starts at once.
                if (stopToWhat == 1) {
                    LiveRoomLog.logPreparedButStopToRestart()
                    getSingSession().getHandler().post {
                        getSingSession().startSing(it)
                        seekTo(
                            it.seekMils(
                                roomRepository.getRoomConfig().getCurrentTimeMils()
                            )
                        )
                    }
                } else {
                    getSingSession().startSing(it)
                }
            } ?: run {
                LiveRoomLog.logCurrentSongNull()
            }
            sPlayerRealStart = true
        } else {
            getSingSession().getHandler().post { stop(2) }
        }
        midiLatency.postValue(getPokePlayer().recordLatency)
    }

    fun onRankChanged(dataString: JSONObject?, data: RoomRankData) {
        // The four checks run independently, so one message can trigger several dialogs.
        if (!data.rankData?.planetId.isNullOrBlank() && (data.rankData?.showHelloKittyDialog == true)) {
            showHelloKittyActivityDialog.postValue(data.rankData?.planetId!!)
        }
        if (!data.rankId.isNullOrBlank() && !data.rankData?.rankStr.isNullOrBlank()) {
            updateActivityBannerOrWait(dataString, data.rankId)
        }
        if (data.rankData?.bottomAlert == true) {
            showKtvRewardDialog.postValue(
                Triple(
                    data.rankData!!.description,
                    roomRepository.getCurrentRoom()?.name, getOwner()
                )
            )
        }
        data.rankData.apply {
            showRankDialog.postValue(Pair(this?.dialogType, this))
        }
    }

    // Audio frames are dropped when the repository has no liver.
    override fun onReceiveAudioData(data: ByteArray) {
        roomRepository.getLiver()
            ?.sendAudioData(data)
    }

    fun onReceiveAvatarSEIMessage(msg: String, userId: String?) {
        // Blank messages are ignored. The task runs in viewModelScope, so it is cancelled when the
        // view model is cleared.
        if (!msg.isBlank()) {
            viewModelScope.launchInScope { avatarSeiMessageTask(msg, userId) }
        }
    }

    // In the background the finish is posted at once. In the foreground the room is exited first
    // and only the first tip and room are kept; later dismissals do not overwrite them until
    // onLiveRoomStart clears them.
    suspend fun onReceiveWSDismiss(tip: String, room: LiveRoom?) {
        if (App.isBackground()) {
            postRoomFinish(RoomFinish(6, tip, room))
        } else {
            exitRoom(12, 6)
            if (tipWhenDismissRoom == null) {
                tipWhenDismissRoom = tip
            }
            if (roomWhenDismissRoom == null) {
                roomWhenDismissRoom = room
            }
        }
    }

    /**
     * 退房
     */
    fun onRelease() {
        getSocialSession().release()
        getListenerLyricSession().release()
        clearStatus()
        LiveRoomLog.clearViewModel()
        with(roomRepository.getActivityState()) {
            monsterPromoteLotteryFlow.value = -1
        }
        // The repository is shared by reference count. For example, a count of 2 becomes 1 and the
        // repository is kept; a count of 1 becomes 0 and it is cleared.
        roomRepository.setRefCount(roomRepository.getRefCount() - 1)
        if (roomRepository.getRefCount() <= 0) {
            clearRoomRepository()
        }
    }

    fun onRevokeMC() {
        // Acts only in role mic state 3: it moves to state 2, drops the current song, turns the
        // music track off and pauses without closing.
        if (getRoleMicState() == 3) {
            resetMuteStatus(false)
            updateRoleMicState(2)
            updateCurrentSong(null)
            switchMusicTrack(false)
            pausePlayer()
        }
    }

    /**
     * 保存歌曲完成
     */
    fun onSaveFinished() {
        LiveRoomLog.logFinishSaving()
        isSavingSong = false
        postMainLiveValue(saveSingCompleted, true)
        // The player is closed only for users who are neither owner nor presenter and whose role
        // mic state is neither 2 nor 3. The saved result is reset to null afterwards.
        if (!isOwner() && !isPresenter() && getRoleMicState() != 2
            && getRoleMicState() != 3
        ) {
            closePlayer()
        }
        updateCurrentSong(null)

        if (isOwner() || isPresenter()) {
            roomRepository.withEcho(PureMusicMode.getPureMusicStatus())
        }

        getSingSession().getSaveResult().postValue(null)
    }

    /**
     * 收到礼物消息
     */

    fun onShowGiftAnimation(giftData: LiveGiftReceive, size: Int) {
        // The last-item flag compares with the size parameter, not the list length. With three ids
        // and size 3, only index 2 is flagged; with size 0, none are.
        val giftIds = giftData.extra?.displayGiftIds
        if (giftData.extra != null && giftIds != null) {
            for (i in giftIds.indices) {
                showGiftAnimation(
                    giftIds[i], giftData, true,
                    size > 0 &&
                            i == size - 1
                )
            }
        } else {
            showGiftAnimation(giftData.giftId, giftData, false)
        }
    }

    override fun onSocketConnected() {
        LiveRoomLog.logWebsocketConnected()
        // Feed and square feed rooms reattach over the socket; other rooms rejoin over HTTP.
        // Either way, the bad network timer started on disconnect is cancelled.
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsAttachRoom()
        } else {
            httpRejoinRoom()
        }
        countDownTimerManager.cancelBadNetworkTimer()
        enterCheck()
    }

    override fun onSocketDisconnected() {
        LiveRoomLog.logWebsocketDisconnected()
        countDownTimerManager.startBadNetworkTimer()
    }

    /**
     * 停止播放器
     */
    override fun onStopped() {
        sPlayerRealStart = false
        getSingSession().getSingState().postValue(SingState.STOP)
        // The stop decision is made only after release completes, and stopToWhat is reset
        // afterwards so a later stop does not repeat it.
        getPokePlayer().release {
            when (stopToWhat) {
                1 -> {
                    getSingSession().getHandler().post { restartPlayer() }
                }

                2 -> {
                    closePlayer(2)
                }

                else -> {
                }
            }
            stopToWhat = 0
        }
    }

    fun onUpdateInfo(room: LiveRoom) {
        // Any auth policy other than 3, including null, requires login; a user who is not logged
        // in gets finish code 2 with the login text.
        if ((room.authPolicy == null || room.authPolicy != 3)
            && !AccountManager.isLoggedIn()
        ) {
            postRoomFinish(RoomFinish(2, getAppString(R.string.login), room))
        }
    }

    override fun onVocalData(data: ByteArray?) {
        roomRepository.getLiver()?.forwardVocal(data)
    }

    /**
     * 开宝箱
     */
    fun openTrafficBox(txId: String) {
        // Passes "ktv_room" as the second argument.
        trafficBoxRepository.openTrafficBox(txId, "ktv_room")
    }

    /**
     * 房主取消排麦
     */
    fun ownerCancelReqMic() {
        // Only the owner or presenter may cancel. The role mic state becomes 2 when the user is on
        // any mic, otherwise 0.
        if (!isOwner() && !isPresenter()) {
            return
        }
        LiveRoomLog.logOwnerCancelReq()
        updateCurrentSong(null)
        if (isMeOnAnyMic()) {
            updateRoleMicState(2)
        } else {
            updateRoleMicState(0)
        }
    }

    /**
     * 暂停播放器，但不关闭
     */
    fun pausePlayer() {
        // Gives up audio focus and pauses both the player and the score engine, without releasing
        // the player, so pausing can be resumed later.
        AudioUtils.abandonAudioFocus(App.get(), this)
        getPokePlayer().pause()
        getSingSession().getSingState()
            .postValue(SingState.PAUSE)
        KaraScoreNewEngine.getInstance().pauseEngine()
    }

    fun postGameEntryAck() {
        roomRepository.sendGameEntryAck()
    }
}
