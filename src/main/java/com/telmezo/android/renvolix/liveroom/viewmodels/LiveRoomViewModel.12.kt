/*
 * Runs the view-model side of a live room: entry from a feed preview gated on login, the end of a
 * singing turn, owner and presenter moderation requests, and the exit sequence. Most work is
 * handed to roomRepository and to helpers defined elsewhere in the class, with analytics logged
 * along the way. The lateinit fields (roomRepository, countDownTimerManager, roomPageType,
 * trafficRewardResult) must be set before exitRoom or finishSinging run. exitRoom sets isExit only
 * after a full run, so a later call returns false without repeating the teardown.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.postMainLiveValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import android.media.AudioManager
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
        PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener,
        LifecycleObserver, AudioManager.OnAudioFocusChangeListener,
        SocketListener, MatchRoomActions {

    /**
     * Mic role values: finishSinging writes MIC_ROLE_ON_MIC back for an ordinary singer and
     * compares the current role with MIC_ROLE_SINGING for owner or presenter.
     */
    companion object {
        private const val MIC_ROLE_ON_MIC = 2
        private const val MIC_ROLE_SINGING = 3
    }

    /**
     * finishSinging posts false here through postMainLiveValue when it starts saving the song,
     * alongside setting isSavingSong.
     */
    private val saveSingCompleted = MutableLiveData<Boolean>()

    private lateinit var roomRepository: LiveRoomRepository
    private lateinit var countDownTimerManager: LiveRoomTimers
    /**
     * Pet entrance currently shown in the lounge; finishLoungePetEntrance clears it by emitting
     * null.
     */
    private val _currentLoungePetEntrance = MutableStateFlow<KtvPetEntranceBean?>(null)
    private var isSavingSong = false
    private lateinit var roomPageType: RoomMode

    /**
     * When true, exitRoom skips leaving the room for a non-owner.
     */
    private var isKickOff: Boolean = false

    private lateinit var trafficRewardResult: LiveData<KtvBoxItemReward2>
    /**
     * Together with isNormalRoom, this gates the room-close, stay-duration and mic-off logging in
     * exitRoom.
     */
    private var hasEnterRoom: Boolean = false
    private var hasSendQuickComment: Boolean = false

    /**
     * Logs the preview click first, then fetches the room status on the main coroutine. If
     * authPolicy is anything but 3 and the user is logged out, it opens login from the current
     * activity and stops. A null status also has a null authPolicy, which is not 3, so it sends a
     * logged-out user to login too. Otherwise it exits with close type 10 and sets feedRoomExited
     * to true.
     */
    fun fromFeedToEnterRoom(roomType: RoomMode) {
        val eventParam = hashMapOf("room_id" to (getRoomId() ?: ""))
        AppLog.logEvent("feed:front_preview", "click", eventParam)
        launchCoroutineInMain {
            val roomStatus = getRoomStatus()
            if (roomStatus?.authPolicy != 3
                    && !AccountManager.isLoggedIn()) {
                val filters = HashMap<String, String>()
                KaraBaseActivity.currentActivity()?.let {
                    LoginActivity.start(it, "ktv_room", filters, null, null, false)
                }
                return@launchCoroutineInMain
            }
            if (roomType == RoomMode.SQUARE) {
                val params = hashMapOf(
                        "owner_id" to (getOwner()?.uid ?: ""),
                        "room_id" to (getRoomId() ?: ""),
                        "refer" to "immersive_room_square"
                )
                // log_extra is copied from the refer map only when present, so the event may lack
                // that key.
                getReferMap()?.get("log_extra")?.let { params["log_extra"] = it }
                AppLog.logEvent("ktv_room", "room_click", params)
            }
            exitRoom(10)
            feedRoomExited.value = true
        }
    }

    fun finishLoungePetEntrance(){
        viewModelScope.launchCoroutine {
            _currentLoungePetEntrance.emit(null)
        }
    }

    /**
     * Ends the local singing turn. It uploads the pure voice, marks the song as saving, and turns
     * echo off in both the tracked state and the player. It restores the default avatar action
     * when the room config enables singing. It stores the MV duration on the current song, 0 when
     * the live data is empty, then stops the song-progress SEI messages.
     */
    fun finishSinging() {
        uploadPureVoice()
        LiveRoomLog.logFinishSinging()
        isSavingSong = true
        saveSingCompleted.postMainLiveValue(false)
        updateIsEchoEnable(false, "finishSinging")
        getPokePlayer().setEcho(false)
        if (roomRepository.getRoomConfig().isSingEnabled()) {
            getAvatarSession().getAvatarControl().setActionEnabled(
                    AvatarSession.defaultActionId(), true)
        }
        getCurrentSong()?.localMvDuration = getSingSession().mvDurationLiveData.value ?: 0L
        stopSendSongProgressSEIMessageJob()
        // An ordinary singer drops back to the on-mic role, only if still on chat mic, and then
        // switches the track off and leaves the mic. Owner or presenter keep the mic and only stop
        // background music while in the singing role.
        if (!isPresenter() && !isOwner()) {
            launchCoroutineInMain {
                if (isMeOnChatMic()) {
                    resetMuteStatus(false)
                    updateRoleMicState(MIC_ROLE_ON_MIC)
                }
            }
            switchMusicTrack(false)
            micOff()
        } else if (getRoleMicState() == MIC_ROLE_SINGING) {
            stopBgm()
        }
    }


    fun followUser(uid: String?, callback: (() -> Unit)?) {
        // A null uid returns with no request and no log.
        uid ?: return
        // callback runs only from the success lambda; failure is ignored. The follow is logged as
        // soon as the request is sent.
        roomRepository.followUserRequest(uid,
                { callback?.invoke() }, { })
        LiveRoomLog.logFollow(uid)
    }

    /**
     * Only owner or presenter may force; anyone else returns without a request, so listener is
     * never called. The two methods below use the same check.
     */
    fun forceChatMicMuteOff(toUid: String, listener: RequestListener?) {
        if (!isOwner() && !isPresenter()) return
        roomRepository.forceMuteOff(toUid, listener)
    }

    fun forceChatMicMuteOn(toUid: String, listener: RequestListener?) {
        if (!isOwner() && !isPresenter()) return
        roomRepository.forceMuteOn(toUid, listener)
    }

    fun forceChatMicOff(toUid: String, listener: RequestListener?) {
        if (!isOwner() && !isPresenter()) return
        roomRepository.forceOff(toUid, listener)
    }

    fun gainManagerAccess() {
        roomRepository.requestManagerAccess()
    }

    private var isExit = false

    private var rewardTipsClickNoQuitTime = 0L

    /**
     * Logs the exit and each match end once. For an entered normal room it also logs the close,
     * the stay time and any mic-off. It then leaves the room, cancels the update check, stops the
     * stream, saves the family record if enabled, and releases the repository.
     */
    suspend fun exitRoom(closeType: Int, finishReason: Int = 0): Boolean {
        if (isExit) {
            return false
        }
        LiveRoomLog.logExitRoom(closeType, roomPageType, finishReason)

        if (isMatchMode()) {
            val roomId = getMatchSession().getMatch()?.matchId

            if (!TextUtils.isEmpty(roomId)) {
                val list = LiveRoomFragment.getMatchIdLogList()

                // Log the end of each match only once
                if (!list.contains(getMatchSession().getMatch()?.matchId)) {
                    LiveRoomLog.logMatchGameEnd(getMatchSession())
                    getMatchSession().getMatch()?.matchId?.let { list.add(it) }
                }
            }
        }

        // hasEnterRoom keeps a room that was never entered out of the close and stay logs.
        if (isNormalRoom() && hasEnterRoom) {
            val room = roomRepository.currentRoom()
            LiveRoomLog.logRoomClose(time = rewardTipsClickNoQuitTime, room = room, roomPageType = getRoomType(),
                    hasSendQuickComment = hasSendQuickComment,
                    isOwner = isOwner(),
                    isPresenter = isPresenter(),
                    closeType = closeType,
                    finishReason = finishReason,
                    isMatchMode = isMatchMode(),
                    match = getMatchSession(),
                    pvMap = getReferMap(),
                    roomLevel = getRoomLevel(),
                    giftId = trafficRewardResult.value?.giftId)

            // The reward is cleared only after its gift id has gone into the close log.
            if (trafficRewardResult.value?.giftId != null) {
                setTrafficReward(null)
            }

            // Stay time is in whole seconds: an entry 90500 ms ago gives 90 through Long division.
            AnalyticsTracker.trackRoomStay((System.currentTimeMillis() - roomRepository.getEnterTimeMillis()) / 1000)
            withContext(Dispatchers.Main) {
                if (isMeOnChatMic()) {
                    // finishReason 6 labels the mic-off event room_close; every other reason
                    // labels it room_quit.
                    if (finishReason != 6) {
                        logChatMicOffEvent("room_quit", 0L)
                    } else {
                        logChatMicOffEvent("room_close", 0L)
                    }
                }
            }
        }

        if (getJoinRoomSuccess()) {
            if (isOwner()) {
                // closeType 5 asks the websocket exit to kill the room. On failure the exiting
                // flag is reset and false is returned before the timer, stream and release steps,
                // leaving isExit false so a later call runs again.
                val success = wsExitRoom(isKillRoom = closeType == 5)
                if (!success) {
                    roomRepository.setExiting(false)
                    return false
                }
            } else if (!isKickOff) {
                // A non-owner who was not kicked leaves a normal room through the repository and
                // any other room through the websocket.
                if (isNormalRoom()) {
                    roomRepository.leaveRoom()
                } else {
                    wsExitRoom()
                }
            }
        }

        countDownTimerManager.cancelRoomUpdateCheck()
        // Any value other than 1 or 3 keeps streamExitRoom on the calling context.
        val allowedExitInThread = ClientConfigManager.getAllowedExitInThread()
        if (allowedExitInThread == 1 || allowedExitInThread == 3) {
            // Leave the stream on a background thread when the config allows it
            withContext(Dispatchers.IO) {
                streamExitRoom()
            }
        } else {
            streamExitRoom()
        }
        if (enableFamilyStayDurationAndSingCountRecord()) {
            saveFamilyRoomRecord()
        }
        // Release comes after the stream and family-record steps and just before isExit is set.
        roomRepository.release()
        isExit = true
        return true
    }
}
