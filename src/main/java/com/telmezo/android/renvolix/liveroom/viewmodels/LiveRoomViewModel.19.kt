/*
 * Coordinates a live audio room: it resets room, mute and sing state between sessions, drives the
 * karaoke player and score engine, and sends chat, follow and gift actions through the room
 * repository, the HTTP API or the gift sender. Observable state lives in lateinit MutableLiveData
 * fields that must be assigned before any method touches them. Some fields are updated with
 * postValue, which works from any thread, and others with direct value assignment, which LiveData
 * allows only on the main thread. Each gift send makes a fresh transaction id, and its outcome
 * goes to sendGiftResultLiveData or to caller callbacks.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import app.stats.VisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.LiveRoomSendGiftResult
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.basic.media.score.KaraScoreNewEngine
import socket.SocketListener
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Acts as the room's player, recorder, audio focus, socket and match callback target, so it is
 * passed as the listener itself, as in resumePlayer's audio focus request.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener, LifecycleObserver, AudioManager.OnAudioFocusChangeListener, SocketListener,
    MatchRoomActions {

    /**
     * Must be set before resetRoom runs, which cancels the enter timeout through it.
     */
    lateinit var countDownTimerManager: LiveRoomTimers

    private lateinit var showTrafficBoxCountDown: MutableLiveData<Boolean>

    lateinit var roomRepository: LiveRoomRepository

    private lateinit var quickGiftViewUpdateLiveData: MutableLiveData<Boolean>

    lateinit var backGroundUrlLiveData: MutableLiveData<String>

    lateinit var currentMicUser: MutableLiveData<Current>

    lateinit var currentMicUserLiveData: MutableLiveData<Current>

    lateinit var hasSoundLiveData: MutableLiveData<Pair<String, Boolean>>

    private lateinit var needShowTrafficBoxOpenResult: MutableLiveData<Boolean>

    private lateinit var singCompleteLiveData: MutableLiveData<Boolean>



    /**
     * Cleared to null in resetRoom by direct assignment, so that reset must happen on the main
     * thread.
     */
    private lateinit var trafficBoxPreOpen: MutableLiveData<TrafficPreOpen>

    private lateinit var trafficBoxRemainTime: MutableLiveData<Long>

    var autoCreate: Boolean = false
    var currentPkEndTimeByRoomTime: Long = 0
    var currentPkTargetRoomId: String? = null



    var forceCloseAvatarDialogShowing: Boolean = false

    var hamburgerCurrent: HamburgerInfo? = null

    var hasClickQuickGiftBtn: Boolean = false
    var hasEnterRoom: Boolean = false

    var hasSendFamilyInvite = false
    var hasSendQuickComment = false

    var isExit: Boolean = false
    var isMeMute: Boolean = false



    /**
     * With startSing true the mic is muted for singing with isNewMute false; otherwise the current
     * isMeMute is read on the main dispatcher and reapplied through muteOpt, tagged
     * "chat_mic_state_reset_false".
     */
    fun resetMuteStatus(startSing: Boolean) {
        if (startSing) {
            muteForSingMic(isNewMute = false)
        } else {
            launchInCoroutine {
                val lastMeMute = withContext(Dispatchers.Main) {
                    isMeMute
                }
                // Both values are read right after the main-thread hop, so they differ only if
                // isMeMute changed in between.
                LiveRoomLog.logResetMuteStatus(lastMeMute, isMeMute, startSing)
                muteOpt(lastMeMute, "chat_mic_state_reset_$startSing")
            }
        }
        // Runs at once, before the coroutine branch, so it can log the mute flag as it was before
        // muteOpt takes effect.
        LiveRoomLog.logMicOnOptMute(isMeMute)
    }

    fun resetQuickGiftView() {
        quickGiftViewUpdateLiveData.postValue(false)
    }

    /**
     * Leaves the room through the repository first, then clears local entry, timer, traffic box
     * and match state.
     */
    fun resetRoom() {
        roomRepository.leaveRoom()
        updateHasEnterRoom(false)
        countDownTimerManager.cancelEnterTimeout()
        trafficBoxPreOpen.value = null
        trafficBoxRemainTime.value = null
        needShowTrafficBoxOpenResult.value = false
        // Posted rather than set, so observers see this false after the values assigned directly
        // just above.
        showTrafficBoxCountDown.postValue(false)
        matchSession.reset()
    }

    fun resetSingState() {
        singCompleteLiveData.postValue(false)
        roomRepository.updateSingState(false)
        singSession.resetProgress()
        LiveRoomLog.logResetSingState()
    }

    /**
     * Synchronized so concurrent restarts run one at a time.
     */
    @Synchronized
    fun restartPlayer() {
        LiveRoomLog.logRestartPlayer()
        // Drops every pending callback and message on the sing handler before the position is
        // saved and the player closed.
        singSession.handler.removeCallbacksAndMessages(null)
        // The accompaniment position is captured before closePlayer(1), so the stored timestamp is
        // the position at the moment of restart.
        singSession.setLastTimestamp(pokePlayer.accAudioCurPosition)
        closePlayer(1)
    }

    fun resumePlayer() {
        // Focus is requested with this view model as the focus change listener, before playback
        // resumes.
        AudioUtils.requestAudioFocus(App.context, this)
        pokePlayer.resume(0)
        singSession.singState.postValue(SingState.SINGING)
        KaraScoreNewEngine.getInstance().resumeEngine()
    }

    /**
     * Builds log extras in layers: room_id and owner_id default to "" when null, paramMap entries
     * overwrite any matching keys, and refer is written last, so it always wins. For example, a
     * paramMap of {"refer":"x"} still ends with refer set to getReferSource().
     */
    fun roomLogExtras(): HashMap<String, String> {
        val result = hashMapOf("room_id" to (roomId ?: ""), "owner_id" to (ownerUid ?: ""))
        paramMap?.let { result.putAll(it) }
        result["refer"] = LiveRoomLog.getReferSource()
        // match_logic_type is added only when referMap has it, so the key is missing rather than
        // empty otherwise.
        val match_logic_type = referMap?.get("match_logic_type")
        if (match_logic_type != null) {
            result["match_logic_type"] = match_logic_type
        }
        return result
    }

    fun selfOnMicByMulti(): Boolean {
        return AccountManager.instance.isSameUser(micUserMulti?.user)
    }

    fun sendFollowEvent(uid: String) {
        roomRepository.sendFollow(uid)
    }

    fun sendGIFMessage(giftId: String) {
        roomRepository.sendGift(giftId)
    }

    /**
     * The target id is roomMicId when positive, otherwise roomNid; with roomMicId 0 and roomNid
     * 123 the request carries "123". isDuet is 1 only for roomType 2, and a missing gift recipient
     * is sent as "".
     */
    fun sendGiftActually(giftId: Long, giftCount: Int) {
        val uidNid = if (roomMicId > 0) {
            roomMicId
        } else {
            roomNid
        }
        // A new UUID per call keeps repeated sends of the same gift distinct in both the request
        // and the posted result.
        val transactionId = UUID.randomUUID().toString()
        val forUid = userForSendGift?.uid ?: ""
        ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.instance.api.sendGift2(
                uidNid.toString(),
                uidNid,
                0,
                forUid,
                giftId,
                roomId,
                roomNid,
                ownerUid,
                transactionId,
                roomMicId,
                giftCount,
                "lounge",
                isDuet = if (roomType == 2) 1 else 0,
                originGiftId = giftId
            )
        ).subscribe({
            // Recomputed when the response arrives, so the logged id follows roomMicId at that
            // time, not at send time.
            val id = if (roomMicId > 0) {
                roomMicId
            } else {
                roomNid
            }
            VisitTracker.instance.logSendGift(
                giftId,
                giftCount,
                id.toString(),
                "0",
                forUid,
                "live_room",
                roomType
            )
            sendGiftResultLiveData.postValue(
                LiveRoomSendGiftResult(
                    giftId,
                    giftCount,
                    forUid,
                    transactionId,
                    true
                )
            )
        }, {
            // The failure result carries the same gift, count, recipient and transaction id as the
            // request, plus the error.
            sendGiftResultLiveData.postValue(
                LiveRoomSendGiftResult(
                    giftId,
                    giftCount,
                    forUid,
                    transactionId,
                    false,
                    it
                )
            )
        } )
    }

    /**
     * The recipient is selectUid, else userForSendGift's uid, else "". The count is always 1.
     */
    @SuppressLint("CheckResult")
    fun sendPaidGift(
        giftId: Long,
        selectUid: String?,
        otherParams: HashMap<String, String>?,
        success: (() -> Unit)?,
        fail: ((Throwable) -> Unit)?
    ) {
        var forUid = selectUid ?: (userForSendGift?.uid ?: "")
        // Gifting oneself is redirected to the first room user; if that list is null or empty the
        // recipient becomes "" and is rejected below.
        if (forUid == AccountManager.instance.currentUidOrFallback) {
            forUid = roomUsers?.firstOrNull()?.user?.uid ?: ""
        }
        // A blank recipient only shows a retry toast and returns without calling fail.
        if (forUid.isBlank()) {
            App.context.toastMessage(App.context.getString(R.string.finish_retry), 0)
            return
        }
        val position = currentMicUserInfo?.micId
        val transactionId = UUID.randomUUID().toString()
        val request = SendPaidGiftRequest(
            transactionId,
            giftId,
            1,
            forUid,
            "lounge",
            roomId,
            roomRepository.currentRoom()?.roomNid,
            position
        )
        val fromPath = "live_room"
        // The fifth argument handles failure and the sixth handles success.
        GiftManager.giftSender().sendPaidGift(
            true,
            request,
            fromPath,
            null,
            {
                fail?.invoke(it)
            },
            {
                val uidNid = if (roomMicId > 0) {
                    roomMicId
                } else {
                    roomNid
                }
                // Logging runs in its own coroutine, so reportGiftSent and success run without
                // waiting for it.
                launchInCoroutine {
                    VisitTracker.instance.logSendGift(
                        giftId,
                        1,
                        uidNid.toString(),
                        "0",
                        forUid,
                        "live_room",
                        roomType
                    )
                }
                roomRepository.reportGiftSent(
                    giftId, 1, forUid, transactionId, true, it.seriesGiftInfo
                )
                success?.invoke()
            }
        )
    }

    fun sendTextMessage(content: String) {
        roomRepository.sendChatMessage(content)
    }

    fun sendThanks(fromUser: User?) {
        roomRepository.sendThankMessage(fromUser)
    }

    fun sendWelcome(toUser: User) {
        roomRepository.sendWelcomeMessage(toUser)
    }

    fun setAccVolume(volume: Float) {
        // The slider value is scaled by the accompaniment gain; 0.5 with a gain of 2 sends 1.0 to
        // the player.
        pokePlayer.setSingVolume(PokePlayer.SingType.ACC,volume * AudioParameter.accGain)
    }

    /**
     * The preference is saved and the state updated before useEcho() is read, so the player
     * receives a value computed after the new setting is stored.
     */
    fun setEcho(on: Boolean) {
        val edit = StoragePrefs.defaultPrefs.edit()
        edit.putBoolean("headset_echo_on", on)
        edit.apply()
        updateIsEchoOn(on)
        pokePlayer.setEcho(useEcho())
    }

    /**
     * Positions at or past the end of the effect list are ignored; with 5 effects, position 5
     * returns early. The EQ is always STANDARD, and effectPosition is stored before the effect is
     * applied, while effectId is stored after.
     */
    fun setEffect(effect: Int, position: Int) {
        if (position > SongEffectPreviewAdapter.effectList.size - 1) {
            return
        }
        AudioParameter.effectPosition = position
        val audioEffect = AudioEffectParamController.getInstance().extractParam(
            AudioEffectStyleEnum.getEnum(effect),
            AudioEffectEQEnum.STANDARD
        )
        pokePlayer.setSoxEffect(audioEffect)
        AudioParameter.effectId = effect
    }

    fun setFamilyCanApply(value: Boolean) {
        roomRepository.updateFamilyCanApply(value)
    }

    companion object {
    }
}
