/*
 * Holds the state of a live room screen: many LiveData, StateFlow and SharedFlow fields that
 * observers watch, plus read-only properties that fetch their value from the current
 * roomRepository on every access. The class also implements the native recorder, player status,
 * audio focus, socket and match callback interfaces, and passes itself to a lazily built
 * MatchSession. Screen metrics are read once from the system display through lazy values.
 * getOffset combines the screen diagonal with the client config to pick a top padding.
 * realMuteState merges mic role, mic seat and per-user mic status into one nullable mute answer.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.common.gift.LiveRoomSendGiftResult
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.Reason
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.match.MatchSession
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.isMicMuted
import com.telmezo.android.renvolix.utils.isSingerMicState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import socket.SocketListener
import effect.EffectGift

/**
 * One object implements every callback interface, so the match, player, audio focus and socket
 * handlers all share the properties below.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener, SocketListener,
    MatchRoomActions {

    /**
     * Nullable slot for a coroutine Job; null means no job is stored here.
     */
    var pkEndingJob: Job? = null

    /** 房间顶部偏移量 */
    fun getOffset(): Int {
        val model = Build.MODEL
        // Nexus 6 always gets 30, and the client config is not read for it.
        return if (Build.MODEL == "Nexus 6") {
            30
        } else {
            val roomTopOffsetPadBlackList =
                ClientConfigManager.config.house?.roomTopOffsetPadBlackList
            // 146 is returned only if the blacklist's first entry is not "all", the model is not
            // listed (a missing list counts as not listed), and the diagonal is at least 10
            // inches. For example, no list and a 10.5-inch screen give 146, while a list starting
            // with "all" or an 8-inch screen gives 0. Because && short-circuits, screenSize is
            // computed only when both list checks pass.
            val offset = if (roomTopOffsetPadBlackList?.getOrNull(0) != "all"
                && roomTopOffsetPadBlackList?.contains(model) != true
                && screenSize.value >= 10) 146 else 0
            offset
        }
    }

    companion object

    var screenId: String? = null

    /**
     * Every delegating getter below reads through this field at call time, so assigning a new
     * repository changes all of them at once, while the LiveData fields keep whatever they last
     * held.
     */
    var roomRepository: LiveRoomRepository = LiveRoomRepository()

    /**
     * Built on first access and reused afterwards, and constructed with this view model, which
     * implements MatchRoomActions.
     */
    val matchSession: MatchSession by lazy { MatchSession(this) }

    val matchGameState: LiveMGMatchState?
        get() = roomRepository.matchGameState

    val matchPlayers: List<LiveMGMatchPlayer>?
        get() = roomRepository.matchPlayers

    /**
     * Satisfies MatchRoomActions by returning the repository's owner, so it is null whenever the
     * repository has none.
     */
    override val matchRoomOwner: User?
        get() = owner

    val matchRoundState: MatchState?
        get() = roomRepository.matchRoundState

    val ownerCurrentSongLiveData = MutableLiveData<Song>()

    var roomStatusLiveData = MutableLiveData<LiveRoomStatus>()

    var roomNoticeLiveData = MutableLiveData<String>()

    val menuBtnClickLiveData = MutableLiveData<Int>()

    val meChatMicStatusLiveData = MutableLiveData<Int>()

    val multiMicInviteLiveData = MutableLiveData<User>()

    var presenterLiveData = MutableLiveData<User>()

    val newChatMicRequestCount = MutableLiveData<Int>()

    var micUserMultiLiveData = MutableLiveData<Current>()

    var ownerLiveData = MutableLiveData<User>()

    var roomLevelLiveData = MutableLiveData<RoomLevel>()

    var roomUsersLiveData = MutableLiveData<List<RoomUser>>()

    val roomLevelUp = MutableLiveData<Pair<Int, String>>()

    var remainTimeLiveData = MutableLiveData<Long>()

    var roomIdLiveData = MutableLiveData<String>()

    var roleMicStateLiveData = MutableLiveData<Int>()

    val ownerGuideMsgLiveData = MutableLiveData<Int>()

    val moodLeftTime = MutableLiveData<Long>()

    val midiLatency = MutableLiveData<Int>()

    val relayGiftId = MutableLiveData<Long>()

    /**
     * Null until an end time is stored; it is a plain field that no observer watches.
     */
    var relayGiftEndTime: Long? = null

    val relayItems = MutableLiveData<List<RelayItem>>()

    val relayLeftTime = MutableLiveData<Long>()

    val roomTypeLiveData = MutableLiveData<Int>()

    val showChatMicApply = MutableLiveData<Boolean>()
    /**
     * Exposed as a read-only SharedFlow over a MutableSharedFlow with default settings: no replay
     * and no buffer, so a value emitted while nothing collects is not kept for later collectors.
     * showAvatarMallPanel and relationsOnMic behave the same way.
     */
    val showAvatarAwardGiftReceive: SharedFlow<Pair<AvatarClothesEggDetailBean, Int>> = MutableSharedFlow()
    val showEffectGift = QueuedMutableLiveData<EffectGift>()
    val showAvatarMallPanel: SharedFlow<Pair<List<User>, String>> = MutableSharedFlow()
    val showApplyDialog = UnPeekLiveData<Boolean>()
    val shouldShowSendDiamondTip = MutableLiveData<Boolean>()
    val showCloseSingGuideLiveData = UnPeekLiveData<Int>()
    val showEditRoomGuide = UnPeekLiveData<Int>()
    val showFriendPushDialog = UnPeekLiveData<Boolean>()
    val showFollowExitDialog = UnPeekLiveData<Boolean>()
    val showDiamondFragment = UnPeekLiveData<Boolean>()
    val showFamilyRoomPresenterExitConfirmDialog = MutableLiveData<User>()
    val showFamilyRoomOwnerExitConfirmDialog = UnPeekLiveData<User>()
    val showFamilyApplySuccessDialog = UnPeekLiveData<FamilyAddResponse>()
    val sendGiftResultLiveData = MutableLiveData<LiveRoomSendGiftResult>()
    /**
     * Typed as LiveData, so this reference cannot set values. It starts empty, so observers
     * receive nothing until a value is posted.
     */
    val seriesGiftInfoLiveData: LiveData<SeriesGiftInfo> = MutableLiveData()
    val rewardTipsDialogTick = MutableLiveData<Long>()

    var rewardTipsClickNoQuitTime = 0L
    val rewardTipsDialogTickFinish = UnPeekLiveData<Boolean>()

    val needShowChatMultiBg = MutableLiveData<Boolean>()

    /**
     * 播放方式数据
     */
    val playWayTypeLiveData = MutableLiveData<Pair<Int, Int>>()

    val openUrlLiveData = UnPeekLiveData<String>()

    // 是否需要显示流量宝开箱
    var needShowTrafficBoxOpenResult = MutableLiveData<Boolean>()

    // 是否已保存过唱歌数据
    val saveSingCompleted = MutableLiveData<Boolean>()

    val newJoin = MutableLiveData<RoomEnterEffectAndUserData>()

    /**
     * 即将销毁 Room
     */
    var roomWhenDismissRoom: LiveRoom? = null

    /**
     * 房间结束
     */
    val roomFinishedFlow: MutableSharedFlow<RoomFinish> = MutableSharedFlow()


    var pushBackToList: Int = 0

    /**
     *  房间页面风格类型
     */
    val roomPageTypeLiveData = MutableLiveData<RoomMode>()

    val roomTagsLiveData = MutableLiveData<List<String>>()


    val roomReasonLiveData = MutableLiveData<Reason>()

    var roomRootInterceptor = false

    val pkInfoLiveData = MutableLiveData<PkInfo>()
    val pkCountDownLiveData = MutableLiveData<Long>()
    val pkResultAnimatorLiveData = MutableLiveData<PkInfo>()
    val receiveMicEmojiLiveData = MutableLiveData<LiveRoomChatData>()
    val roomActivityBanner = MutableLiveData<XConfig.RoomActivityBanner>()

    /** 房间页面风格类型 */
    var roomPageType: RoomMode = RoomMode.MicRoom()

    @Volatile
    var sPlayerRealStart: Boolean = false

    var refer: String = ""
    val relationMap = hashMapOf<String, Int>()

    /**
     * Each starts false. A StateFlow ignores a value equal to its current one, so setting false
     * again does not notify collectors.
     */
    val ownerIsWhiteUid: StateFlow<Boolean> = MutableStateFlow(false)
    val refreshNewTipView: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Like the getters that follow, this is computed on each read from roomRepository rather than
     * cached here.
     */
    val remainTime: Long get() = roomRepository.remainTime

    val playWayType: Int get() = roomRepository.playWayType

    val micUserMulti: Current? get() = roomRepository.micUserMulti

    val roomMicId: Long get() = roomRepository.roomMicId

    val roleMicState: Int get() = roomRepository.roleMicState

    // 是否展示游戏入口
    val showGameEntryView = MutableLiveData<GameEntryData?>()

    val receivedVipGift: Boolean
        get() = roomRepository.receivedVipGift

    val ownerUid: String
        get() = roomRepository.ownerUid

    val paramMap: HashMap<String, String>?
        get() = roomRepository.paramMap

    val referMap: HashMap<String, String>?
        get() = roomRepository.referMap

    val meChatMicStatus: Int
        get() = roomRepository.meChatMicStatus

    val owner: User?
        get() = roomRepository.owner

    val ownerCurrentSong: Song
        get() = roomRepository.ownerCurrentSong

    val presenter: User?
        get() = roomRepository.presenter

    val roomId: String
        get() = roomRepository.roomId

    val roomLevel: RoomLevel?
        get() = roomRepository.roomLevel

    val roomNid: Long
        get() = roomRepository.roomNid

    val roomStatus: LiveRoomStatus?
        get() = roomRepository.roomStatus

    val roomType: Int
        get() = roomRepository.roomType

    val roomUsers: List<RoomUser>?
        get() = roomRepository.roomUsers

    /** 当前真实的静音状态 */
    val realMuteState: Boolean?
        get() = if (isSingerMicState(roleMicState) && !hasCurrent()) {
            // This branch is checked first: in a singer mic state with no current, the answer is
            // false even if the user sits on a mic.
            false
        } else if (isMeOnMic() && isSingerMicState(roleMicState)) {
            // On a mic in a singer mic state, the answer comes from getIsMute.
            getIsMute()
        } else if (isMeOnChatMic()) {
            // On a chat mic, micStatus comes from the first chatMicList entry whose user is the
            // current account. If no entry matches, a null micStatus is passed to isMicMuted.
            isMicMuted(chatMicList?.firstOrNull { AccountManager.isMe(it?.user?.uid) }?.micStatus)
        } else {
            // Null means none of the mic situations applies, so callers must handle an unknown
            // state.
            null
        }

    /**
     * Uses the system Resources, so it measures the whole display rather than this window, and the
     * lazy value is fixed at first read. A width of 1080 pixels gives 360.
     */
    val screenWidth: Lazy<Float> = lazy {
        Resources.getSystem().displayMetrics.widthPixels / 3f
    }
    /**
     * Scales that third of the width against 1024; 360 / 1024 is about 0.35.
     */
    val ratio: Lazy<Float> = lazy { screenWidth.value / 1024 }
    /**
     * Diagonal in inches, from pixels divided by dots per inch on each axis. For example, 1600 px
     * at 240 xdpi is 6.67 in and 2560 px at 240 ydpi is 10.67 in, giving about 12.6 in, which
     * passes the 10-inch test in getOffset.
     */
    val screenSize: Lazy<Double> = lazy {
        val metrics = Resources.getSystem().displayMetrics
        Math.sqrt(
            Math.pow((metrics.widthPixels / metrics.xdpi).toDouble(), 2.0)
                    + Math.pow((metrics.heightPixels / metrics.ydpi).toDouble(), 2.0)
        )
    }

    /**
     * Both start with no value, so observers get nothing until a value is set.
     */
    val monsterDestroyLevelLiveData: LiveData<Int> = MutableLiveData()
    val monsterStatusLiveData: LiveData<RoomState> = MutableLiveData()


    val quickGiftViewUpdateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val relationsOnMic: SharedFlow<ArrayMap<String, Int>> = MutableSharedFlow()

    val newRoomTipShowFinish: StateFlow<Boolean> = MutableStateFlow(false)
}
