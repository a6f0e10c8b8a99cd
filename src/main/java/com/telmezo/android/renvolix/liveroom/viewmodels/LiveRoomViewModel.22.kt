/*
 * Drives the room-switching and singing flow of a live room, handing network and server sync to
 * the room repository and playback to the player. roomId and roomRepository are lateinit, so they
 * must be set before any method that reads them runs. sPlayerRealStart gates switchSong and
 * switchMode: while it is false they only reset state or preferences and then return. startSing
 * leads, after an intro wait, to switchMusicTrack(true), and stopBgm turns the track off again.
 * switchMusicTrack keeps pitch, the score engine and the server's play state in step.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.utils.TimeUtils
import socket.SocketListener
import timber.log.Timber

/**
 * Implements player, recorder, audio-focus, socket and match callbacks; startSing passes this
 * instance to the audio-focus request, so focus changes reach it.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
        PokePlayerJni.NativeRecorderListener,
        PokePlayerStatusListener,
        LifecycleObserver,
        AudioManager.OnAudioFocusChangeListener,
        SocketListener, MatchRoomActions {

    companion object

    /**
     * Volatile so that a write made on one thread is seen by other threads reading it; switchSong
     * and switchMode stop early while it is false.
     */
    @Volatile
    private var sPlayerRealStart = false

    /**
     * Runs the reward countdown and the pull timeout that streamJoinRoom starts.
     */
    private var countDownTimerManager = LiveRoomTimers()
    private lateinit var roomId: String
    private lateinit var roomRepository: LiveRoomRepository
    /**
     * Set to 0 through postValue when switching rooms, so it can be written from any thread.
     */
    private val enterAnimateState = MutableLiveData<Int>()

    /**
     * 新进入房间（二次进入）
     * @param roomId
     */
    @SuppressLint("CheckResult")
    fun startNew(roomId: String?, familyId: Long, roomType: Int) {
        // For room types other than 2, nothing happens when there is no current room, or when the
        // new id matches it: current "A" and new "A" returns, new "B" goes on.
        if (roomType != 2) {
            if (getRoomId().isNullOrBlank()) return
        }
        if (roomType != 2) {
            if (getRoomId() == roomId) return
        }
        // For type 2, only a nonzero current family id equal to the new one stops the switch.
        if (roomType == 2) {
            if (getFamilyId() != 0L && getFamilyId() == familyId) return
        }
        // Owners and users on any mic stay in their current room.
        if (isOwner()) {
            return
        }
        if (isMeOnAnyMic()) {
            return
        }
        DebugLog.logDebug(Timber.tag("live_room_viewmodel"),
                "start new room $roomId, old room ${getRoomId() ?: ""}")
        // Checked after the guards and for every type: a null or blank id ends the room with code
        // 14 and a RoomIdNull error instead of entering.
        if (roomId.isNullOrBlank()) {
            postRoomFinish(RoomFinish(14, null, null, RoomError.RoomIdNull(from = "on_new_intent")))
            return
        }
        enterAnimateState.postValue(0)
        updateHasEnterRoom(false)
        /** 2. 重置房间数据**/
        roomRepository.setRoomType(roomType)
        /** 3. 重置房间数据**/
        roomRepository.resetRoomData(roomId ?: "", from = "on_new_intent")
        /** 4. 赋值新的roomId**/
        this.roomId = roomId ?: ""
        roomRepository.setFamilyId(familyId)
        /** 5. 重置用户数据**/
        resetRoom()
        /** 6. 接口请求**/
        LiveRoomLog.logHttpNewJoin(getRoomType())
        // Type 2 loads room info by familyId and family info in a coroutine; other types request
        // room info with the param map.
        if (roomType == 2) {
            roomRepository.requestFamilyRoomInfo(familyId, 0)
            launchInCoroutine {
                requestFamilyInfo("family_type_ktv")
            }
        } else {
            roomRepository.requestRoomInfo(paramMap = getParamMap(), queryType = 0)
        }
    }

    fun startRewardCountDown(duration: Long) {
        DebugLog.logDebug(Timber.tag("KtvBox"), "startRewardCountDown $duration")
        // Cancels any running reward timer first, so only one countdown posts at a time.
        cancelRewardCountDownTimer()
        countDownTimerManager.startCallbackTimer(
                totalMillis = duration,
                onTick = { millis ->
                    val timerShow = TimeUtils.formatTime(millis / 1000)
                    getBoxRewardTimerStr().postValue(timerShow)
                    getRewardTipsDialogTick().postValue(millis)
                },
                onFinish = {
                    KtvBoxManager.requestBoxInfo()
                    getRewardTipsDialogTickFinish().postValue(true)
                }
        )
    }

    fun startSendSongProgressSEIMessageJob(song: Song) {
        roomRepository.startSendSongProgressSEIMessageJob(song)
    }

    /**
     * Synchronized on this instance together with switchSong, so a start and a switch do not
     * interleave.
     */
    @Synchronized
    fun startSing(song: Song, showMidi: Boolean) {
        DebugLog.report("Sing_In_KTV_5th_only", 5, 7, 0)
        AudioUtils.requestAudioFocus(App.getContext(), this)
        /** 前奏预留 5 秒：已超过则直接开唱，否则等剩余时间后开唱 **/
        if (getSingSession().elapsedTime() > 5000L) {
            LiveRoomLog.logStartSingDirectly()
            getSingSession().singStateLive.value = SingState.SINGING
            getPokePlayer().changSong(song.localMusicPath ?: "", StoragePaths.getLiveRecordDir(), 0L)
            switchMusicTrack(true)
        } else {
            getSingSession().singStateLive.value = SingState.PRE_SING
            // When the lyric source is not 2, including when there is no lyric, pitch is turned
            // off once this thread's message queue idles; returning false removes the handler
            // after one run. switchMusicTrack(true) later sets pitch from pitchEnableLive.
            if (getSingSession().lyricLive.value?.meta?.lyricSource != 2) {
                Looper.myQueue().addIdleHandler {
                    getPokePlayer().enablePitch(false)
                    false
                }
            }
            // Posted on the session handler and not cancelled here; the delay is the rest of the
            // 5000 ms intro.
            getSingSession().handler.postDelayed({
                getSingSession().singStateLive.value = SingState.SINGING
                getPokePlayer().changSong(song.localMusicPath ?: "", StoragePaths.getLiveRecordDir(), 0L)
                switchMusicTrack(true)
            }, 5000L - getSingSession().elapsedTime())
        }
        // Echo is set from headset presence before it is applied to the player.
        updateIsEchoEnable(HeadsetPlugReceiver.isHeadsetOn(App.getContext()), "startSing")
        getPokePlayer().setEcho(useEcho())
        if (HeadsetPlugReceiver.shouldShowHeadsetTip()) {
            ToastUtils.showToast(App.getContext(), App.getContext().getString(2131892687))
        }
        // Only valid songs with a nonzero artistId are reported; a vocalSourceMvId of 0 is sent as
        // null.
        if (song.isValid() && song.artistId != 0L) {
            roomRepository.reportSingSong(
                    if (song.vocalSourceMvId == 0L) null else song.vocalSourceMvId,
                    song.id,
                    song.artistId,
                    AccountManager.currentUser?.uid,
                    song.score,
                    1,
                    song.duration
            )
        }
        LocalSongRecord.addRecord(song)
        LiveRoomLog.logStartSing(song, isOwner(), getSongPlayType() == 2, getRoomId(), getOwner()?.uid, showMidi)
        if (enableFamilyStayDurationAndSingCountRecord()) {
            checkFamilyRoomSingCount()
        }
    }

    fun stopBgm() {
        // Presenters and owners reset mute, set mic state 2, turn the track off and pause; the
        // repository stop below runs for every user.
        if (isPresenter() || isOwner()) {
            resetMuteStatus(false)
            updateRoleMicState(2)
            switchMusicTrack(false)
            pausePlayer()
        }
        roomRepository.stopBgm()
        LiveRoomLog.logStopBgm()
        // In type 2 rooms, presenter state is cleared when no presenter uid is left.
        if (getRoomType() == 2) {
            if (getPresenter()?.uid.isNullOrBlank()) {
                roomRepository.clearPresenterState()
            }
        }
    }

    override fun stopMatchSing(path: String?, callback: ((String) -> Unit)?) {
        roomRepository.stopMatchSing(path, callback)
    }

    fun stopSendSongProgressSEIMessageJob() {
        roomRepository.stopSendSongProgressSEIMessageJob()
    }

    fun streamCreateRoom() {
        LiveRoomLog.logCreateRoom(getRoomType())
        roomRepository.streamCreateRoom(getRoomType())
        logChatMicOnEvent("room_create")
    }

    /**
     * 切换歌曲
     */
    @Synchronized
    fun switchSong(song: Song) {
        LiveRoomLog.logSwitchSong(sPlayerRealStart, song)
        // Player and local sing state are cleared even when the player has not really started;
        // only the session switch needs sPlayerRealStart.
        getPokePlayer().clearSingState()
        resetSingState()
        if (!sPlayerRealStart) {
            return
        }
        getSingSession().switchSong(song)
    }

    /** 加入房间 **/
    fun streamJoinRoom() {
        LiveRoomLog.logJoinRoom(getRoomType())
        roomRepository.streamJoinRoom(getRoomType())
        // The pull timeout starts after the join request is sent.
        countDownTimerManager.startPullTimeout()
    }

    fun switchPlayWay(playWayType: Int, listener: RequestListener) {
        LiveRoomLog.logPkStatus("switch_play_way_type_" + playWayType)
        roomRepository.switchPlayWay(playWayType, listener)
    }

    fun switchGetMicWay(getMicWayType: Int, listener: RequestListener) {
        roomRepository.switchGetMicWay(getMicWayType, listener)
    }

    fun switchMicPhone(on: Boolean) {
        getPokePlayer().switchMicPhoneOn(on)
    }

    fun switchToMode(
            afterPlayWayType: Int,
            listener: RequestListener,
            needCheck: Boolean
    ) {
        // Missing values become the text "null", because toString is called on a nullable value.
        val paramsMap = hashMapOf(
                "lid" to (getRoomLevel()?.lid).toString(),
                "room_id" to getRoomId().toString(),
                "owner_id" to (getOwner()?.uid).toString(),
                "before_play_way_type" to getPlayWayType().toString(),
                "after_play_way_type" to afterPlayWayType.toString()
        )
        when (getPlayWayType()) {
            // Mic count is the chat mics whose uid differs from the mic user's, plus one if the
            // mic user has a uid: three entries including the mic user give 2 + 1 = 3.
            0 -> {
                var micNum = 0
                getChatMicList()?.run {
                    micNum = filter { mic ->
                        mic?.user?.uid != getMicUser()?.user?.uid
                    }.size
                }
                if (getMicUser()?.user?.uid != null) {
                    ++micNum
                }
                paramsMap.put("mic_num_before_match", micNum.toString())
                // Counts users with status 1, plus the mic user when its uid is not blank.
                var orderSongNum = getRoomUsers()?.filter { user ->
                    (user?.status != null && user.status == 1)
                            || (getMicUser()?.user?.uid == user?.user?.uid && user?.user?.uid.isNullOrBlank().not())
                }?.run {
                    this.size
                } ?: 0
                // A count of exactly 20 in a room with more than 20 users is reported as 21.
                if (orderSongNum == 20
                        && (getRoomStatus()?.numUsers ?: 0) > 20) {
                    ++orderSongNum
                }
                paramsMap.put("order_song_num_before_match", orderSongNum.toString())
            }
            1 -> {
                var matchStatus = 0
                // Prepare maps to 0, MatchStart and MatchSuccess to 1, any other state to 2.
                matchStatus = when (getMatchGameState()) {
                    is MatchState.Prepare -> 0
                    is MatchState.MatchStart -> 1
                    is MatchState.MatchSuccess -> 1
                    else -> 2
                }
                paramsMap.put("match_state_before_karaoke", matchStatus.toString())
                paramsMap.put("match_id_before_karaoke", getMatchSession().getMatch()?.matchId.toString())
            }
        }
        // The event records the state before the change and is logged before the switch request is
        // sent.
        AppLog.logEvent(
                "ktv_room", "ktv_play_way_type_change",
                paramsMap
        )
        switchPlayWay(afterPlayWayType, listener)
    }

    fun switchMode() {
        LiveRoomLog.logSwitchMode()
        // Record preferences are reset even when the player has not started; only the restart
        // needs it.
        SingRecordConfig.resetRecordPreference()
        if (!sPlayerRealStart) {
            return
        }
        restartPlayer()
    }

    fun switchMusicTrack(on: Boolean) {
        LiveRoomLog.logSwitchMusicTrack(on)
        getPokePlayer().switchTrack(PokePlayer.SingTrack.ACC, on)
        // When on, pitch follows pitchEnableLive (false if unset) and the score engine resumes;
        // when off, both stop.
        if (on) {
            getPokePlayer().enablePitch(getSingSession().pitchEnableLive.value ?: false)
            KaraScoreNewEngine.getInstance().resumeEngine()
        } else {
            getPokePlayer().enablePitch(false)
            KaraScoreNewEngine.getInstance().pauseEngine()
        }
        // The server is told the current song id at position 0 and playing, or song 0 stopped.
        if (on) {
            roomRepository.syncSongPlayState(getCurrentSong()?.id, 0L, true)
        } else {
            roomRepository.syncSongPlayState(0L, 0L, false)
        }
    }

    fun toLoginActivity(context: Context) {
        // The login screen opens only for users who are not logged in.
        if (!AccountManager.isLogin()) {
            LoginActivity.start(context, "ktv_room")
        }
    }

}
