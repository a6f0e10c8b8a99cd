/*
 * Holds the live room's local flags and LiveData for mute, echo, free-room and owner-offline
 * state, and answers role and state questions (owner, presenter, family role, admin, match phase)
 * from the room fields. Actions such as presenter invites, mic changes, kicks and lounge requests
 * are passed to LiveRoomRepository or LoungeRepository. Lounge calls run in a coroutine, and their
 * HTTP result goes through unwrapHttpResponse with a result handler and an error handler. mute()
 * sends a request down the singing-mic path or the chat-mic path, depending on which mic the
 * current user holds, and the logging methods branch on match mode.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.RoomPageType
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import socket.SocketListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Besides its view-model role, it listens for native recorder, player status, lifecycle, audio
 * focus and socket events; isMatchManager and joinMatchRooms are marked override.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener, LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {
    companion object

    /**
     * Starts true, so the user counts as muted until a mute call changes it; muteForMatchGame
     * compares against this value to skip redundant changes.
     */
    private var isMeMute: Boolean = true
    private lateinit var roomRepository: LiveRoomRepository
    private lateinit var countDownTimerManager: LiveRoomTimers
    private var isExit = false
    private var isShowInviteNextDialog = false

    private lateinit var loungeRepository: LoungeRepository

    private var isKickOff = false

    fun isKickOff() = isKickOff

    var isPresenterInviteOrMicOff: Boolean = false

    /**
     * Readable from outside but only writable inside the view model.
     */
    var isSavingSong: Boolean = false
        private set


    private var isPause: Boolean = false

    fun isExit(): Boolean {
        return isExit
    }

    fun isShowInviteNextDialog(): Boolean {
        return isShowInviteNextDialog
    }

    fun inviteToPresenter(uid: String) {
        // With room type 1, the presenter is set directly by updating the room info; any other
        // type sends an invitation instead.
        if (roomType == 1) {
            roomRepository.updateRoomInfo(roomId, presenterUid = uid)
        } else {
            roomRepository.invitePresenter(uid)
        }

    }

    fun isCurrentMicUser(uid: String): Boolean {
        // Returns false when there is no current mic user or that user is null.
        return currentMicUser?.user?.equalUid(uid) == true
    }

    fun isEchoEnableLiveData(): MutableLiveData<Boolean> {
        return isEchoEnableLiveData
    }

    fun isEchoOnLiveData(): MutableLiveData<Boolean> {
        return isEchoOnLiveData
    }

    fun isFamilyCreator(): Boolean {
        // Returns false when familyRelation is null; cellType 20 marks the creator here, and 10
        // marks the manager below.
        return familyRelation?.cellType == 20
    }

    fun isFamilyManager(): Boolean {
        return familyRelation?.cellType == 10
    }

    fun isFamilyRoom(): Boolean = family != null

    /**
     * Checks only the current user's presenter or owner status; isMatchManager uses the overload
     * that takes a uid.
     */
    fun isManager(): Boolean {
        return isPresenter() || isOwner()
    }

    // 1: mic taken manually
    fun isMatchGetMicByManual(): Boolean = matchSession.getMicModeLiveData().value == 1

    override fun isMatchManager(): Boolean {
        return isManager(AccountManager.getCurrentUidOrFallback())
    }

    fun isMatchMode(): Boolean = playWayType == 1

    /**
     * True only when both conditions hold: the room is in match mode and the match state is
     * MatchStart.
     */
    fun isMatching(): Boolean = isMatchMode() && matchGameState is MatchState.MatchStart

    val isMeCharged: MutableLiveData<Boolean> = MutableLiveData()

    private val isEchoOnLiveData = MutableLiveData<Boolean>()
    private val isEchoEnableLiveData = MutableLiveData<Boolean>()
    private val isRoomFreeLiveData = MutableLiveData<Boolean>()
    private val isOwnerOffline = MutableLiveData<Boolean>()
    private var isMuteLiveData = MutableLiveData<Boolean>()
    private var roomPageType: RoomPageType = RoomPageType.NORMAL

    fun isMeMute(): Boolean {
        return isMeMute
    }

    fun isMeOnAnyMic() = isMeOnMic() || isMeOnChatMic()

    fun isMeOnChatMic() = roomRepository.isMeOnChatMic()

    fun isMeOnMic() = roomRepository.isMeOnMic()

    fun isMuteLiveData(): MutableLiveData<Boolean> {
        return isMuteLiveData
    }

    fun isNormalRoom() = roomPageType == RoomPageType.NORMAL

    /**
     * Returns true whenever the user is logged out, even when no activity is given and so no login
     * screen opens; callers should stop their action on true.
     */
    fun isNotLoginAndJump(activity: FragmentActivity?): Boolean {
        if (!AccountManager.isLoggedIn) {
            val map = HashMap<String, Any>()
            if (activity != null) {
                LoginActivity.start(activity, "live_room", map, finishAfterLogin = false)
            }
            return true
        }
        return false
    }

    fun isOnChatMic(uid: String) = roomRepository.isOnChatMic(uid)

    /**
     * A null user is never the owner; TextUtils.equals treats two nulls as equal, so a user with a
     * null uid matches when owner or its uid is null.
     */
    fun isOwner(user: User?): Boolean = user != null && TextUtils.equals(user.uid, owner?.uid)

    fun isOwnerOffline(): MutableLiveData<Boolean> {
        return isOwnerOffline
    }

    fun isOwnerOnChatMic() = roomRepository.isOwnerOnChatMic()

    fun isOwnerOnMic() = roomRepository.isOwnerOnMic()

    fun isOwnerSinging(): Boolean {
        // Requires all three: the user is the owner, the current song auto-plays in the live room,
        // and roleMicState is 3.
        return isOwner() && currentSong?.autoPlayInLiveRoom == true && roleMicState == 3
    }

    fun isPause(): Boolean {
        return isPause
    }

    fun isPresenter(): Boolean = AccountManager.isSameUser(presenter)

    fun isPresenterOnChatMic(): Boolean {
        // The early return for a blank presenter uid stops a chat-mic entry with a null uid from
        // counting as the presenter.
        if (presenter?.uid.isNullOrBlank()) {
            return false
        }
        // A null chatMicList makes find return null, so the result is false.
        return chatMicList?.find {
            it?.user?.uid == presenter?.uid
        } != null
    }

    fun isPresenterOnMic(): Boolean {
        return currentMicUser?.user?.equalUid(presenter?.uid) == true
    }

    fun isRoomAdmin(): Boolean {
        return roomLevel?.role == 2
    }

    fun isRoomFree() = roomRepository.isRoomFree()

    fun isRoomFreeLiveData(): MutableLiveData<Boolean> {
        return isRoomFreeLiveData
    }

    fun isRoomMember() = roomLevel?.role == 1

    fun isRoomSinger() = roomLevel?.isSinger() == true

    fun isSquareFeedRoom() = roomPageType == RoomPageType.SQUARE

    fun isFeedRoom() = roomPageType == RoomPageType.FEED

    fun isTimeEnough(): Boolean =
        roomRepository.getJoinTimestamp() > 0 && (System.currentTimeMillis() - roomRepository.getJoinTimestamp()) > 3 * 60 * 1000

    override fun joinMatchRooms(roomIds: List<String>) {
        return roomRepository.joinMatchRooms(roomIds)
    }

    fun kickOff(uid: String, success: Function0<Unit>) {
        // The success lambda is wrapped in ActionCallback so the repository can call it when the
        // kick succeeds.
        roomRepository.kickOff(uid, ActionCallback(success))
    }

    fun logChatMicOffEvent(type: String, duration: Long) {
        if (isMatchMode()) {
            logMatchChatMicOffEvent(duration)
        } else {
            logNormalChatMicOffEvent(type, duration)
        }
    }

    fun logChatMicOnEvent(type: String) {
        // Match mode logs at once; otherwise the chat mics are counted in a coroutine before the
        // KTV chat-start event is logged.
        if (isMatchMode()) {
            LiveRoomLog.logMatchMicOn(roomId, owner, roomLevel, matchId)
        } else {
            launchInCoroutine {
                // The count is taken on the Main dispatcher, and its result is narrowed with toInt
                // for the log call.
                val count = withContext(Dispatchers.Main) {
                    countChatMicsCoroutine()
                }
                LiveRoomLog.logKtvChatStart(roomLevel, roomId, owner, count.toInt(),
                    playWayType, type)
            }
        }
    }

    fun logMatchChatMicOffEvent(duration: Long) {
        LiveRoomLog.logMatchMicDown(duration, roomId, owner?.uid, matchId,
            chatMicList)
    }

    fun logNormalChatMicOffEvent(type: String, duration: Long) {
        LiveRoomLog.logKtvChatEnd(duration, type, chatMicList)
    }

    fun loungeMemberApply(loungeId: Long, reason: String?) {
        launchInCoroutine {
            val resp = loungeRepository.memberApply(loungeId, reason)
            // The result handler gets this view model so a successful apply can update room state;
            // failures go to LoungeApplyErrorHandler.
            unwrapHttpResponse(
                    resp, LoungeApplyResultHandler(this@LiveRoomViewModel), LoungeApplyErrorHandler)
        }
    }

    fun loungeMemberInviteOperate(loungeId: Long, inviteId: Int, operate: Int) {
        launchInCoroutine {
            val resp = loungeRepository.inviteOperate(loungeId, inviteId, operate)
            // The operate code is passed to RoomRoleUpdateHandler so the success path knows which
            // invite action was taken.
            unwrapHttpResponse(
                    resp, RoomRoleUpdateHandler(operate, this@LiveRoomViewModel), OperateErrorToastHandler)
        }
    }

    fun matchAfterPrepare(): Boolean {
        // This is the negation of matchPrepare, so it is also true when matchGameState is null.
        return matchGameState !is MatchState.Prepare
    }

    fun matchPrepare(): Boolean {
        return matchGameState is MatchState.Prepare
    }

    fun micCancelReq() {
        roomRepository.micCancelReq()
    }

    fun micInvite(uid: String) {
        roomRepository.micInvite(uid)
    }

    fun micOff() {
        roomRepository.micOff()
    }

    fun micOn(playType: Int) {
        roomRepository.micOn(playType)
        // The countdown timers are told about mic-on only after the repository request has been
        // issued.
        countDownTimerManager.onMicOn()
    }

    fun mute(isNewMute: Boolean) {
        // Logs the old and new mute states before anything changes.
        LiveRoomLog.logMute(getIsMute(), isMeMute, isNewMute, chatMicList)
        // The singing mic is checked first; when the user is on neither mic, the call only logs.
        if (this.isMeOnMic()) {
            // 唱麦
            muteForSingMic(isNewMute)
        } else if (this.isMeOnChatMic()) {
            // 聊天麦
            muteForChatMic(isNewMute)
        }
    }

    /**
     * muteForChatMic 聊天麦静音管理
     *
     * @param isNewMute 是否静音
     */
    fun muteForChatMic(isNewMute: Boolean) {
        // 聊天麦
        LiveRoomLog.logMuteForChat(getIsMute(), isMeMute, isNewMute)
        if (isNewMute) {
            this.chatMicMuteOn()
        } else {
            this.chatMicMuteOff()
        }
    }

    fun muteForMatchGame(isMute: Boolean) {
        // Does nothing when the local flag already matches; otherwise muteOpt runs with the tag
        // "match_for_local_only".
        if (this.isMeMute == isMute) {
            //UI本身状态已经同步
            return
        } else {
            muteOpt(isMute, "match_for_local_only")
        }
    }

    /**
     * muteForSingMic 处理唱麦静音管理
     *
     * @param isNewMute 是否静音
     */
    fun muteForSingMic(isNewMute: Boolean) {
        // 唱麦
        LiveRoomLog.logMuteForSing(getIsMute(), isMeMute, isNewMute)
        // The local mute state is applied before the repository mutes or unmutes the singing mic.
        muteOpt(isNewMute, "mute_for_sing")
        if (isNewMute) {
            roomRepository.muteSingMic()
        } else {
            roomRepository.unmuteSingMic()
        }
    }
}
