/*
 * Runs a live room's entry and holds its wiring: enterCheck waits until the join has succeeded,
 * the socket is connected and, for the owner, the repository reports readiness. It then signals
 * the entry animation, cancels the entry timeout and, in a normal room, starts PK info, the KTV
 * box, records, timers and the heartbeat. Role and match id are read live from roomRepository. The
 * class also implements player, recorder, audio focus, socket and match listener interfaces.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.utils.toastMessageDefault
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    companion object

    /**
     * In a normal room, enterCheck skips the entry steps once this is true; outside normal rooms
     * it does not gate them.
     */
    private var hasEnterRoom: Boolean = false
    private val liveRoomRepository: LiveRoomRepository
    private var roomRepository: LiveRoomRepository
    private var countDownTimerManager: LiveRoomTimers
    /**
     * enterCheck posts 3 once entry completes; setting value directly requires the main thread.
     */
    val enterAnimateState: (MutableLiveData<Int>) = MutableLiveData()//入场动效
    private val liveStreamRole: Int
        get() = roomRepository.liveStreamRole

    /**
     * Created on first access, so a room that never touches playback never builds a player.
     */
    internal val pokePlayer by lazy { PokePlayer() }

    private val chatMsgHelper: LiveRoomChatMsgHelper

    /**
     * If any precondition fails it returns silently and schedules no retry, so callers must invoke
     * it again when join, socket or owner readiness changes.
     */
    private fun enterCheck() {
        if (!hasEnterRoom || !isNormalRoom) {
            LiveRoomLog.onEnterCheck()

            // The owner may only enter once the repository reports it ready
            if (joinRoomSuccess && (!isOwner || roomRepository.isOwnerEnterReady()) && WebSocketManager.isSocketConnected()) {
                enterAnimateState.value = 3
                // A null referMap skips the toast; it only shows when create_from equals
                // "h5_invite".
                referMap?.let {
                    val createFrom = it.get("create_from")
                    if ("h5_invite" == createFrom) {
                        App.context.toastMessageDefault("\u30eb\u30fc\u30e0\u4f5c\u6210\u6e08\u307f\uff01\u53cb\u9054\u3092\u62db\u5f85\u3057\u3066\u4e00\u7dd2\u306b\u904a\u307c\u3046\uff01")
                    }
                }
                handleReqMicFromSongLoad()
                updateHasEnterRoom(true)
                // Stops the entry timeout so it cannot fire after a successful entry.
                countDownTimerManager.cancelEnterTimeout()
                LiveRoomLog.onEnterRoom()
                if (isNormalRoom) {
                    roomRepository.initPkInfo()
                    KtvBoxManager.setTargetUid(ownerUid)
                    KtvBoxManager.setRoomId(roomId)
                    KtvBoxManager.start()
                    if (enableFamilyStayDurationAndSingCountRecord()) {
                        loadFamilyRoomRecord()
                    }
                    if (checkStartPushDownTimer()) {
                        startShowPushDialogDownTimer()
                    }
                    if (!isOwner) {
                        AnalyticsTracker.instance.trackEnterKtvRoom()
                    }
                    chatMsgHelper.sendLiveTipOnce()

                    // For roomType 2 the heartbeat starts only when family is non-null; every
                    // other type starts it unconditionally.
                    if (roomType == 2) {
                        family?.let {
                            roomRepository.startLiveHeartbeat(isNormalRoom, hasEnterRoom)
                        }
                    } else {
                        roomRepository.startLiveHeartbeat(isNormalRoom, hasEnterRoom)
                    }
                }
            }
        }
    }

    /**
     * The repository call runs in a main-thread coroutine, and its result is not used here.
     */
    private fun getJankReducerFloatWindowShow() {
        launchCoroutineInMain {
            liveRoomRepository.getJankReducerFloatWindowShow()
        }
    }

    private val matchId: String
        get() = roomRepository.matchId

    /**
     * Resolves through the application context, so no Activity reference is needed.
     */
    private fun getString(@StringRes id: Int): String {
        return App.context.getString(id)
    }
}
