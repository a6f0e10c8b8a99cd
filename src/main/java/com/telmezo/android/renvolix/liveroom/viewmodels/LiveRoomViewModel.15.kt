/*
 * Holds the live-room screen's observable state: lazily built sing, social and topic sessions,
 * read-through properties that forward to a LiveRoomRepository, and many LiveData and flow holders
 * that the screen watches to open dialogs, fragments and activities or to follow stream playback.
 * Most dialog and navigation signals use UnPeekLiveData, which does not replay an old value to a
 * newly attached observer. HTTP join and rejoin pick a family-room or normal-room repository call
 * by roomType and send join type 1 or 2. Socket messages for the match play way go to
 * matchSession, and family invites run in a coroutine whose errors are swallowed.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage
import com.telmezo.android.renvolix.liveroom.data.ContentAndUrlBean
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.data.RoomRankItemData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomCallback
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.topicboard.TopicSession
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import socket.SocketListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

// This file shows part of the LiveRoomViewModel class. This part holds the live-room UI state
// (singing, dialogs, stream and session holders), their accessors, the HTTP join and rejoin
// calls, and the family invite action. Members used here but declared in other parts:
//   private var visit_source: Int
//   val familyRepository: FamilyRepository
//   private val topUserLiveData: MutableLiveData<List<User>>
//   private val trafficIsShowLiveData: MutableLiveData<Boolean>
//   private val trafficBoxRemainTime: MutableLiveData<Long>
//   private val trafficBoxPreOpen: MutableLiveData<TrafficPreOpen>
//   private val toolbarChangedFlow: MutableSharedFlow<Boolean>
//   private val _bottomBg: MutableStateFlow<Boolean>
//   private val trafficListDismissShowBox: LiveData<String>
//   private val trafficRewardResult: LiveData<KtvBoxItemReward2>
//   private val upTimeLiveData: MutableLiveData<Long>
//   private val updateFujiMountainView: MutableLiveData<String>
//   private val userMicReqTypeLiveData: MutableLiveData<Int>
//   val familyId: Long
//   val matchSession: MatchSession
//   val owner: User?
//   val ownerUid: String?
//   val paramMap: HashMap<String, String>
//   val playWayType: Int
//   val presenter: User?
//   val referMap: HashMap<String, String>?
//   val roomId: String?
//   val roomType: Int
//   val currentMicUser: Current?
class LiveRoomViewModel(initRoom: RoomEntryInfo?) :
        ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener, LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomCallback{

    companion object

    /**
     * Created once with the ViewModel; the read-only properties below read it on every access, so
     * none of them caches a value.
     */
    private var roomRepository = LiveRoomRepository()

    /**
     * Starts at 0 and can only be changed inside this class.
     */
    var stayDuration = 0L
        private set

    /**
     * Built on first access, so it captures roomType as it is at that moment. Its coroutines run
     * in viewModelScope and are cancelled when the ViewModel is cleared.
     */
    val singSession: LiveRoomSingSession by lazy { LiveRoomSingSession(roomType, viewModelScope) }

    val socialSession: SocialSession by lazy { SocialSession() }

    val topicSession: TopicSession by lazy { TopicSession() }

    val singPitch: Int
        get() = roomRepository.singPitch

    val songPlayType: Int
        get() = roomRepository.songPlayType

    /**
     * Three flags read straight from the repository on each access; each access yields whatever
     * Triple the repository holds at that time.
     */
    val showTopMenu:Triple<Boolean, Boolean, Boolean>
        get() = roomRepository.showTopMenu

    /**
     * Callers collect this flow from the repository; the ViewModel adds no buffering of its own.
     */
    val toastFlow: SharedFlow<Pair<String, Int>>
        get() = roomRepository.toastFlow

    val trafficIsShow: Boolean
        get() = roomRepository.trafficIsShow

    val upTime: Long
        get() = roomRepository.upTime

    fun getWalletPackets(){
        roomRepository.getWalletPackets()
    }

    /**
     * Exposes the private visit_source; httpJoinRoom compares it against 39 to choose the match
     * source tag.
     */
    fun getVisit_source(): Int{
        return visit_source
    }

    /**
     * 当前麦上是否有用户
     */
    fun hasCurrent() = !currentMicUser?.user?.uid.isNullOrBlank()

    /**
     * 是否有不是房主的主持人
     */
    fun hasPresenter() = !presenter?.uid.isNullOrBlank() && presenter?.uid != ownerUid

    /**
     * Returns the mutable holder itself, so callers can post values as well as observe.
     */
    fun getUpdateFujiMountainView(): MutableLiveData<String> = updateFujiMountainView

    val userForSendGift
        get() = roomRepository.userForSendGift

    val userMicReqType
        get() = roomRepository.userMicReqType

    /**
     * These getters hand out the mutable holders themselves, so callers can both observe and write
     * them.
     */
    fun getTopUserLiveData(): MutableLiveData<List<User>> = topUserLiveData

    fun getTrafficIsShowLiveData(): MutableLiveData<Boolean> = trafficIsShowLiveData

    fun getTrafficRewardResult(): LiveData<KtvBoxItemReward2> = trafficRewardResult

    fun getTrafficBoxRemainTime(): MutableLiveData<Long> = trafficBoxRemainTime

    fun getTrafficListDismissShowBox(): LiveData<String> = trafficListDismissShowBox

    fun getTrafficBoxPreOpen(): MutableLiveData<TrafficPreOpen> = trafficBoxPreOpen

    fun getToolbarChangedFlow(): MutableSharedFlow<Boolean> = toolbarChangedFlow

    fun get_bottomBg(): MutableStateFlow<Boolean> = _bottomBg

    val singPitchLiveData = MutableLiveData<Int>()

    val showTopMenuLiveData = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()

    val singCloseLiveData = MutableLiveData<Boolean>()

    val singCompleteLiveData = MutableLiveData<Boolean>()

    /**
     * One-shot event: an observer that subscribes later does not receive a value that was already
     * set.
     */
    val startLiveLiveData = UnPeekLiveData<Boolean>()

    /**
     * The setter is private, so only this class can swap in a new holder. Observers stay bound to
     * the instance they subscribed to, so replacing it would leave them on the old one.
     */
    var showLuckyBag = MutableLiveData<LuckyBagMessage>()
        private set

    val showPushGuideLiveData = UnPeekLiveData<Boolean>()

    val showOkeFragment = UnPeekLiveData<Boolean>()

    val showMatchReserveDialog = UnPeekLiveData<Boolean>()

    val showSingErrorDialog = UnPeekLiveData<Int>()

    val showWheelOfFortuneDialog = UnPeekLiveData<LivePopupConfig>()

    val showLimitSpecialGiftDialog = UnPeekLiveData<LivePopupConfig>()

    val showWheelOfFortuneResultDialog = UnPeekLiveData<Any>()

    val showMatchAudienceExitDialog = UnPeekLiveData<Boolean>()

    val showNoFollowExitDialog = UnPeekLiveData<Boolean>()

    val showRewardTipsExitDialog = UnPeekLiveData<Boolean>()

    val showInviteNextUserDialog = UnPeekLiveData<Boolean>()

    val showRoomConfirmDialog = UnPeekLiveData<Boolean>()

    val showMCInviteDialog = UnPeekLiveData<User>()

    val showHelloKittyActivityDialog = UnPeekLiveData<String>()

    val showKtvRewardDialog = UnPeekLiveData<Triple<String, String, User?>>()

    val showRankDialog = UnPeekLiveData<Pair<Int, RoomRankItemData>>()

    val showSingMcReturnDialog = UnPeekLiveData<Boolean>()


    val startChooseSongActivity = UnPeekLiveData<Boolean>()

    val startLiveRoomFinishActivity = UnPeekLiveData<Boolean>()

    val startLiveRoomGiftFragment = UnPeekLiveData<ArrayList<User>>()

    val showUserFragment = UnPeekLiveData<User>()

    val showRoomNoticeDialog = UnPeekLiveData<RoomNoticeData>()

    val showLiveWsCommonDialog = UnPeekLiveData<LiveWsCommonDialogBean>()

    val showMatchMicOffDialog = UnPeekLiveData<Boolean>()

    // 保存录音弹窗显示
    val showLiveRoomSaveDialog = UnPeekLiveData<Triple<Song, Boolean, Long>>()

    var showRoomBoxDialog = MutableLiveData<Boolean>()  //开房宝箱
        private set

    /**
     * Nullable; any caller must check for null or use a safe call before invoking it with the
     * String argument.
     */
    var showSingInvitingDialogCallback: ((String)->Unit)? = null  //点唱邀请弹窗

    val showSingInviteSingingDialog = UnPeekLiveData<String>()

    val showReqMicDialog = UnPeekLiveData<Song?>()

    val showTrafficBoxCountDown = MutableLiveData<Boolean>()

    //收到谢谢礼物
    val showReceiveThanks = MutableLiveData<Boolean>()

    val showSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    val showHeartGiftQuickSend = MutableLiveData<Boolean>()

    val showTimeManagerEffect = MutableLiveData<RoomUser>()

    /**
     * Together with the progress and sing flags below, these hold the latest stream playback state
     * as plain MutableLiveData, so a new observer gets the last value at once.
     */
    val streamSongIdLiveData = MutableLiveData<Long>()

    val streamSongProgressMsLiveData = MutableLiveData<Long>()

    val streamIsSingLiveData = MutableLiveData<Boolean>()

    /**
     * Typed as SharedFlow but built as a MutableSharedFlow with no replay and no extra buffer.
     * Emitting needs a cast back to MutableSharedFlow; a value emitted while nobody collects is
     * dropped, and with collectors present emit suspends until each one takes it.
     */
    val showQiHuaApplyDialog: SharedFlow<ContentAndUrlBean> = MutableSharedFlow()

    val showQiHuaRemindDialog: SharedFlow<QiHuaInviteBean> = MutableSharedFlow()

    val singerTopMenuUiState: SharedFlow<Boolean> = MutableSharedFlow()

    fun getUserMicReqTypeLiveData(): MutableLiveData<Int> = userMicReqTypeLiveData

    /**
     * Delegates straight to the repository.
     */
    fun inviteNextUserMicOn(){
        roomRepository.inviteNextUserMicOn()
    }

    /**
     * Starts false and is passed as the first argument of the normal-room join call.
     */
    var timeLimitGift: Boolean = false
        private set

    /**
     * Stays null until this class sets it.
     */
    var tipWhenDismissRoom: String? = null
        private set

    /**
     * Chooses the join path by roomType: 2 joins the family room by familyId, and any other value
     * joins a normal room, both with join type 1.
     */
    @SuppressLint("CheckResult")
    fun httpJoinRoom() {
        // Logged before the request, so a join attempt is recorded even if the call fails.
        LiveRoomLog.logHttpJoin(roomId, owner, roomType)

        if (roomType == 2) {
            roomRepository.httpJoinFamilyRoom(familyId, 1)
        }
        else {
            // Example: with referMap {"from_play_box_entry":"1","on_mic_op":"x"} and visit_source
            // 5, the call gets true, "", 2 (because "x" is not a number) and paramMap. A null
            // referMap gives false and 2, and visit_source 39 gives "room_match".
            roomRepository.httpJoinRoom(
                    timeLimitGift,
                    referMap?.get("from_play_box_entry") == "1",
                    if (visit_source == 39) "room_match" else "",
                    referMap?.get("on_mic_op")?.toIntOrNull() ?: 2,
                    paramMap,
                    1,
            )
        }
    }

    /**
     * Same branching as httpJoinRoom but with join type 2.
     */
    @SuppressLint("CheckResult")
    fun httpRejoinRoom() {
        LiveRoomLog.logHttpRejoin(roomType)

        if (roomType == 2) {
            roomRepository.httpJoinFamilyRoom(familyId, 2)
        }
        else {
            // Sets only fromPlayBoxEntry and joinType by name; timeLimitGift, the source tag, the
            // mic option and paramMap fall back to the repository's defaults.
            roomRepository.httpJoinRoom(
                    fromPlayBoxEntry = referMap?.get("from_play_box_entry") == "1",
                    joinType = 2,
            )
        }
    }

    // 匹配玩法下交给匹配会话处理
    suspend fun handleOtherMsg(command: Int, dataJson: JSONObject) {
        // Any playWayType other than 1 drops the message without handling it.
        if (playWayType == 1) {
            matchSession.handleOtherMsg(command, dataJson)
        }
    }

    fun getUpTimeLiveData(): MutableLiveData<Long> = upTimeLiveData

    /**
     * Starts at 0 and can only be changed inside this class.
     */
    var singCount: Int = 0
        private set
    /**
     * Starts false and can only be changed inside this class.
     */
    var streamFailed = false
        private set

    /**
     * Does nothing unless both uid and familyId are non-null. Otherwise it calls
     * familyRepository.applyToFamily in a coroutine with an empty error handler, so a failed
     * request gives the caller no signal.
     */
    fun inviteToFamily(uid: String?, familyId: Long?) {
        if (uid != null && familyId != null) {
            launchInCoroutine(onError = {}) {
                familyRepository.applyToFamily(uid, familyId)
            }
        }
    }

}
