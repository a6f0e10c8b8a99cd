/*
 * This view model for a live room mostly passes setter calls on to the LiveRoomRepository and
 * LoungeRepository objects, and keeps a few UI signals of its own in LiveData and StateFlow
 * fields. updateHeight picks a height mode from the room kind, the social game and the social
 * behave state, and emits it through a state flow. Role checks compare uids with owner and
 * presenter. Those checks decide whether the chat-mic request count is posted and whether the
 * invite-next countdown starts. The socket helpers attach, detach and log chat-mic end events
 * through the repository, using the normal or the live channel depending on the room kind.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.launchCoroutineOnDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
        PokePlayerJni.NativeRecorderListener, PokePlayerStatusListener, LifecycleObserver,
        AudioManager.OnAudioFocusChangeListener, SocketListener, MatchRoomActions {
    /**
     * Both repositories are referenced as objects rather than created per view model, so writes
     * through them go to shared state.
     */
    private val loungeRepository = LoungeRepository

    private var roomId: String = ""
    private var roomRepository: LiveRoomRepository = LiveRoomRepository

    /** 连麦请求的图标动态变化条件  */
    private val newChatMicRequestCount = MutableLiveData<Int>()

    /**
     * Holds the height mode chosen by updateHeight, one of 1 to 5; it starts at 1, the same value
     * as the fallback case.
     */
    private val _heightChangeFlow = MutableStateFlow(1)

    private val quickGiftViewUpdateLiveData = MutableLiveData<Boolean>()

    private val _bannerAutoScroll = MutableStateFlow(false)
    /**
     * Set in updateOtherUserMicOffState, and true only when the user who triggered the mic-off has
     * a non-blank uid equal to the presenter's uid.
     */
    private var isPresenterInviteOrMicOff: Boolean = false
    private var isShowInviteNextDialog: Boolean = false

    fun updateBannerAutoScroll(isEnable: Boolean) {
        // emit is a suspending call, so it runs in a coroutine; a StateFlow ignores a value equal
        // to its current one, so repeating the same flag does not notify collectors again.
        launchInCoroutine {
            _bannerAutoScroll.emit(isEnable)
        }
    }

    fun updateCurrentSong(currentSong: Song?) {
        roomRepository.currentSong = currentSong
    }

    fun updateFamilyUnreadApplyCount(unreadCount: Int) {
        roomRepository.familyUnreadApplyCount = unreadCount
    }

    /** 根据房间状态调整高度  */
    fun updateHeight() {
        // The order of checks matters: a social room wins over a room of sub type three, and
        // inside a social room a game id wins over the behave flags. Example: a social room with a
        // blank game id, isSocialMode true, maxLeftWidth 0 and isBox true gives 4; the same room
        // with isSocialMode false gives 3 whatever the other flags are.
        launchInCoroutine {
            if (roomRepository.isSocialRoom()) {
                val gameBean = roomRepository.socialGameBeanLiveData.value
                // isNullOrBlank treats a missing bean, a null id and a whitespace-only id all as
                // no game.
                val gameIdEmpty = gameBean?.gameId.isNullOrBlank()
                if (!gameIdEmpty) {
                    _heightChangeFlow.emit(5)
                    return@launchInCoroutine
                }
                val behave = socialSession.socialBehaveFlow.value
                val useH4Kin = behave.isSocialMode &&
                        (behave.maxLeftWidth > 0 ||
                                behave.isH5Behave ||
                                behave.isKtvPet ||
                                behave.isBox)
                if (useH4Kin) {
                    _heightChangeFlow.emit(4)
                } else {
                    _heightChangeFlow.emit(3)
                }
                return@launchInCoroutine
            }
            if (isValueThree(roomRepository.roomSubType)) {
                _heightChangeFlow.emit(2)
                return@launchInCoroutine
            }

            _heightChangeFlow.emit(1)
        }
    }

    fun updateIsEchoEnable(isEchoEnable: Boolean, from: String?) {
        LiveRoomLog.logUpdateEchoEnable(isEchoEnable, from)
        roomRepository.setEchoEnable(isEchoEnable)
    }

    fun updateIsEchoOn(isEchoOn: Boolean) {
        roomRepository.setEchoOn(isEchoOn)
    }

    fun updateIsHeadSetOn(isOn: Boolean) {
        roomRepository.setHeadSetOn(isOn)
    }

    fun updateKtvTopStyleNum(styleNum: Int) {
        roomRepository.setKtvTopStyleNum(styleNum)
    }

    fun updateLiveMoodEffect(liveMoodEffectType: Int) {
        // Runs on the Default dispatcher helper, so the caller does not wait for the repository
        // write.
        launchCoroutineOnDefault {
            roomRepository.setLiveMoodEffect(liveMoodEffectType)
        }
    }

    fun updateLoungeInfo(roomLevel: RoomLevel?) {
        loungeRepository.updateRoomLevel(roomLevel)
    }

    fun updateMeChatMicStatus(onChatMic: Int) {
        roomRepository.setMeChatMicStatus(onChatMic)
    }

    fun updateNewChatMicRequestCount(requestCount: Int) {
        // Only the owner or presenter gets the count; calls from other roles are dropped. Several
        // postValue calls made before the main thread runs may reach observers as just the last
        // value.
        if (isOwner() || isPresenter()) {
            newChatMicRequestCount.postValue(requestCount)
        }
    }

    suspend fun updateOtherUserMicOffState(lastChatMicStatus: Int, fromUserUid: String?, toUserUid: String?) {

        // reportPullReady is sent only when the target user is not on chat mic, and it is skipped
        // when liver is null.
        if (!(isOnChatMic(toUserUid))) {
            roomRepository.liver?.reportPullReady(toUserUid)
        }
        // A null or blank fromUserUid gives false, and so does a null presenter, because a
        // non-blank uid never equals null.
        isPresenterInviteOrMicOff =  !fromUserUid.isNullOrBlank() && (fromUserUid == presenter?.uid)

        // The role checks and the countdown run on the main thread; the work above runs in the
        // caller's context.
        withContext(Dispatchers.Main) {
            if (isOwner() || isPresenter()) {
                // The countdown starts only when all three hold: the dialog should be shown, the
                // previous status was not 1, and someone is waiting in the mic queue.
                if (isShowInviteNextDialog()
                        && lastChatMicStatus != 1
                        && hasUserInMicQueue()
                ) {
                    countDownTimerManager.startInviteNextUser()
                }
            }
        }
    }

    fun updateOwner(ownerUser: User) {
        roomRepository.setOwner(ownerUser)
    }

    fun updateOwnerCurrentSong(s: Song) {
        roomRepository.setOwnerCurrentSong(s)
    }

    /**
     * Holds the last computed preferential state, so that updatePreferential reacts only when it
     * flips.
     */
    var preferentialChanged = false

    fun updatePreferential(needShowTipLabel: Boolean) {
        // Missing preference keys read as false and 0.
        val isLimitSpecialGiftSendedWhenClose = StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val isNotSendSpecialGiftOverADay = !isLimitSpecialGiftSendedWhenClose
        val lastEnterTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0)
        var old = needShowTipLabel && AccountManager.instance.profileExtra?.needShowTipLabel() != true
        // changed is true only when old is false, the stored flag is false, and isWithinLastDay
        // reports lastEnterTime as outside the last day; for example, needShowTipLabel true with a
        // profile extra that does not report true makes old true and so changed false.
        val changed = !old && isNotSendSpecialGiftOverADay && !isWithinLastDay(lastEnterTime)
        // The badge is refreshed on every flip, but the red-dot log is written only on a flip from
        // false to true.
        if (preferentialChanged != changed) {
            preferentialChanged = changed
            updateGiftBadge()
            if (preferentialChanged) {
                LiveRoomLog.logGiftRedDotShow("number")
            }
        }
    }

    fun updateQuickGiftView() {
        this.quickGiftViewUpdateLiveData.postValue(true)
    }

    fun updateRdType(rdType: Int) {
        roomRepository.setRdType(rdType)
    }

    fun updateRoomRepositoryQuoteCount(quoteCount: Int) {
        // Adds the given delta to the stored count, so a negative argument lowers it; no bound is
        // applied.
        val newCount = roomRepository.getRoomQuoteCount() + quoteCount
        roomRepository.setRoomQuoteCount(newCount)
    }

    fun updateShowTopMenu(pair: Triple<Boolean, Boolean, Boolean>) {
        roomRepository.setShowTopMenu(pair)
    }

    fun updateSingPitch(singPitch: Int) {
        roomRepository.setSingPitch(singPitch)
    }

    fun updateSongPlayType(songPlayType: Int) {
        roomRepository.setSongPlayType(songPlayType)
    }

    fun useEcho(): Boolean {
        // Echo is used only when it is both enabled and switched on.
        return getIsEchoEnable() && getIsEchoOn()
    }

    fun wsAttachRoom() {
        LiveRoomLog.logHttpJoin(getRoomId(), owner, roomType)
        // Channel choice follows isNormalRoom, and wsDetachRoom must make the same choice to leave
        // the channel that was joined.
        roomRepository.attachRoom(
                null,
                if (isNormalRoom()) NetworkConstants.instance.normalRoomChannel else NetworkConstants.instance.liveRoomChannel,
                true
        )
    }

    fun wsChatMicOff() {
        // Each call registers a new listener object with the repository.
        roomRepository.addWsListener(object : RequestListener {
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                super.onResponse(raw, msg, data)
                // Responses that arrive while the current user is not on chat mic are ignored, so
                // nothing is logged.
                if(!isMeOnChatMic()) {
                    return
                }

                val chatMic: RoomChatMic? = chatMicList?.find{ it?.user?.uid ==  AccountManager.instance.getCurrentUidOrFallback()}
                // When the user has no entry in the list or onTime is not positive, onTime stays
                // 0; otherwise it is the difference from System.currentTimeMillis().
                val micOnTime = chatMic?.onTime ?: 0
                var onTime: Long = 0
                if (micOnTime > 0) {
                    onTime = System.currentTimeMillis() - micOnTime
                }

                // The list size minus one, never below zero: a list of 3 gives 2, and a null or
                // empty list gives 0.
                var chatEndType = chatMicList?.size  ?: 0
                if (chatEndType > 0) {
                    chatEndType -= 1
                }

                LiveRoomLog.logKtvChatEndActive(roomLevel, getRoomId(), owner?.uid, chatEndType, onTime)
            }
        })
    }

    fun wsDetachRoom() {
        roomRepository.detachRoom(
                null,
                if (isNormalRoom()) NetworkConstants.instance.normalRoomChannel else NetworkConstants.instance.liveRoomChannel
        )
    }

    fun wsMicCancelReq() {
        roomRepository.cancelMicRequest()
    }

    companion object {
        private val TAG = LiveRoomViewModel::class.java.simpleName
    }

    fun getCurrentMicUser(): Current {
        return roomRepository.currentMic
    }

    /**
     * uid 是否为管理员，包括房主和助手
     */
    fun isManager(uid: String?): Boolean {
        // True when uid matches either the presenter or the owner.
        return isPresenter(uid) || isOwner(uid)
    }

    fun isOwner(uid: String?): Boolean {
        // TextUtils.equals returns true when both values are null, so a null uid also matches when
        // the owner or the owner's uid is null.
        return TextUtils.equals(uid, owner?.uid)
    }

    fun isPresenter(user: User?): Boolean {
        // A null presenter makes the safe call yield null, which the comparison with true turns
        // into false.
        return presenter?.equalUid(user?.uid) == true
    }

    fun isOwner(): Boolean {
        // A liveStreamRole of 0 returns true at once, without the login or uid check below.
        if (liveStreamRole == 0) {
            return true
        }
        return AccountManager.instance.isLoggedIn
                &&
                owner?.uid == AccountManager.currentUser?.uid

    }

    fun isPresenter(uid: String?): Boolean {
        return presenter?.equalUid(uid) == true
    }

}
