/*
 * Keeps the karaoke live room's screen state and turns user actions into calls on the room
 * repository, which owns the room data, the websocket traffic and the stream. enterRoom fills the
 * repository with the room's identity and role, starts handleFlow (which copies dozens of
 * repository flows into LiveData and StateFlow for the UI) and collectWsState, then joins over
 * HTTP or attaches over the websocket. enterCheck marks the room entered once the join has
 * succeeded, the socket is connected and, for an owner, the repository reports ready. The stream
 * listener, the PokePlayer callbacks and a tick timer drive singing, mic pushing and countdowns.
 * Leaving runs through confirmExit or exitAndFinishWithWait into exitRoom, and onRelease later
 * clears timers and, when no holder is left, the repository itself.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.Reason
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.data.ContentAndUrlBean
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankItemData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import socket.SocketListener
import app.family.FamilyRepository2
import effect.EffectGift
import java.util.ArrayList
import android.Manifest
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.toTriple
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import android.annotation.SuppressLint
import android.content.Context
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.LiveRoomRepositoryProvider
import dagger.hilt.android.EntryPointAccessors
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveStream
import com.telmezo.android.renvolix.liveroom.RoomIdHolder
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastCenterString
import kotlinx.coroutines.withContext
import android.text.TextUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.firework.ui.FireWorkKtvSession
import com.telmezo.android.renvolix.liveroom.BasicSession
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.structure.ListenerLyricSession
import com.telmezo.android.renvolix.utils.handleResponse
import app.liveroom.LiveRoomEventSession
import android.content.res.Resources
import android.os.Build
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.common.gift.LiveRoomSendGiftResult
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchSession
import com.telmezo.android.renvolix.utils.isMicMuted
import com.telmezo.android.renvolix.utils.isSingerMicState
import com.telmezo.android.renvolix.liveroom.social.game.topicboard.TopicSession
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.liveroom.RoomMode as RoomPageType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.logInfo
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingState
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import logging.Logger2
import music.PureMusicMode
import java.util.HashMap
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.isOneOrTwo
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.utils.toastMessage
import java.util.UUID
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import com.telmezo.android.renvolix.liveroom.LiveRoomFollowFragment
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.basic.view.midi.MidiUnit
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.live.core.LiveController
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import android.os.Looper
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.launchCoroutineOnDefault
import android.os.Bundle
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import com.telmezo.android.renvolix.utils.isLevelZero
import com.telmezo.android.renvolix.live.core.StreamError
import logging.Logger
import kotlin.math.pow
import kotlin.math.sqrt
import android.os.SystemClock
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.live.core.VoiceAudioUploader
import com.telmezo.android.renvolix.common.network.websocket.clearFlows
import com.telmezo.android.renvolix.utils.launchOnIo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import androidx.annotation.StringRes
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.avatar.control.AutoAnimationHelper
import com.telmezo.android.renvolix.common.network.websocket.pushStateFlowPublic as pushStateFlow
import com.telmezo.android.renvolix.liveroom.jank.JankLiveData
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.isStateTwo
import com.telmezo.android.renvolix.utils.postValueIfChanged
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import android.os.Handler
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.utils.prepareWithAec
import com.telmezo.basic.utils.FileUtils
import androidx.core.content.edit
import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.utils.launchIoCoroutine
import gifteffect.UserInfoMapper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 包房内的 ViewModel
 *
 */
/*
 * The live room view model wires the repository and websocket flows
 * to the live data that the room screen observes. It also holds the room state
 * fields that those flows update.
 */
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
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {
    /**
     * Layout heights that updateHeight emits, mic role states, and the stream error codes that end
     * the room.
     */
    companion object {
        /**
         * Tag used for the startLive log line.
         */
        val TAG = LiveRoomViewModel::class.java.simpleName

        /**
         * 普通高度
         */
        const val HEIGHT_TYPE_NORMAL = 1

        /**
         * 头像弹窗高度
         */
        const val HEIGHT_TYPE_AVATAR = 2

        /**
         * 未领取行为，未更换游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_NO_GAME = 3

        /**
         * 已领取行为，未更换游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_NO_GAME_HAS_BEHAVE = 4

        /**
         * 游戏场景
         */
        const val HEIGHT_TYPE_SOCIAL_GAME = 5

        /**
         * Role mic states as this class passes them to updateRoleMicState: 0 after mic off, 1 once
         * a song is reserved, 2 on the mic but not singing, 3 while singing. isOwnerSinging and
         * onRevokeMC test for 3 directly.
         */
        private const val MIC_ROLE_ON_MIC = 2

        private const val MIC_ROLE_SINGING = 3
    

        /**
         * Stream error codes that onStreamError treats as fatal. Each posts a room finish with
         * reason 11 and a StreamError, and -3308 is also recorded as an enter-room timeout in the
         * network diagnosis. LIVE_ERROR_3316 is the only one visible outside the class.
         */
        private const val LIVE_ERROR_3308 = -3308

        const val LIVE_ERROR_3316 = -3316

        private const val LIVE_ERROR_3317 = -3317

        private const val LIVE_ERROR_3318 = -3318

        private const val LIVE_ERROR_3319 = -3319

        private const val LIVE_ERROR_3320 = -3320
    
    }

    /**
     * The app's room repository, the one the room's other parts are given (the view models of its
     * panels, EmojiSender). Only roomRepository is a var and can be replaced; this field keeps it.
     */
    private val liveRoomRepository =
        EntryPointAccessors.fromApplication(App.context, LiveRoomRepositoryProvider::class.java).liveRoomRepository
    /**
     * The repositories from here to petRepository are built new for each view model, unlike
     * liveRoomRepository, which comes from the application's entry point.
     */
    val familyRepository = FamilyRepository2()
    private val loungeRepository = LoungeRepository()
    private val trafficBoxRepository = TrafficBoxRepository()
    val avatarRepository = AvatarRepository2()
    private val petRepository = KtvPetEntranceRepository()
    // Only a LiveRoomActivity on top shares the injected repository; any other screen gets a fresh one.
    var roomRepository: LiveRoomRepository = KaraBaseActivity.getTopActivity().let { activity ->
        Logger.tag("test_jump").log("LiveRoomViewModel: init $activity")
        // Decided once, at construction, from whichever activity is on top at that moment. The
        // choice is not reconsidered when the top activity later changes.
        if (activity !is LiveRoomActivity) LiveRoomRepository() else liveRoomRepository
    }
    /**
     * Java-style accessor. The property getter below is renamed roomIdValue with JvmName so the
     * two JVM signatures do not clash; the same pairing is used for many properties in this class.
     */
    fun getRoomId() = roomId
    @get:JvmName("roomIdValue")
    var roomId: String
        get() = roomRepository.roomId
        // The room id lives in the repository; setting it here sets the repository's.
        set(value) {
            roomRepository.setRoomId(value)
        }

    /**
     * Subscription returned by RoomPopupManager.loadPopupList. requestCommonDialog disposes it
     * before a new load, and clearStatus disposes it on release, so at most one popup load is
     * live.
     */
    private var commonDialogDisposable: Disposable? = null
    /**
     * Set the first time checkToTrafficPreData fetches, so the traffic box pre-open request runs
     * at most once per view model.
     */
    private var hasCheckTrafficData = false
    /**
     * True from finishSinging until onSaveFinished. While it is set, chooseSong does nothing and a
     * stream disconnect does not close the song player.
     */
    private var isSavingSong = false

    /**
     * Tells onStopped what to do after the player has released: 1 posts restartPlayer, 2 closes
     * the player again, any other value does nothing. closePlayer sets it and the release callback
     * resets it to 0; it is volatile because the release callback reads it.
     */
    @Volatile
    private var stopToWhat = 0

    /**
     * End time of the relay gift being shown, in the same units as the room's upTime. Every tick
     * passes it to checkRelayGiftLeftTime.
     */
    private var relayGiftEndTime: Long? = null
    /**
     * Last presenter and owner uids posted by handleFlow, so presenterLiveData and ownerLiveData
     * only post when the uid actually changes.
     */
    private var presenterUserUid: String? = null
    private var ownerUserUid: String? = null
    /**
     * Family-room thresholds from the client config, falling back to 7200 seconds of stay and 5
     * songs. Reaching either one sends a single family join invite.
     */
    val familyRoomRecordStayDuration = ClientConfigManager.xConfig.house?.familyRoomStayDuration ?: 7200
    val familyRoomRecordSingCount = ClientConfigManager.xConfig.house?.familyRoomSingCount ?: 5
    /**
     * checkSendFriendPush allows a friend push only when this is true, the auth policy is 0 and
     * the viewer is the owner.
     */
    private var autoCreate: Boolean = false

    /**
     * Wall-clock time of the last activity banner flush. updateActivityBannerOrWait holds back
     * updates that arrive less than 1 s after it.
     */
    private var lastUpdateActivityBannerTime = 0L


    private var refer: String = ""
    /**
     * Set by exitRoom once an exit completes. Later exitRoom calls then return false, and
     * startLive refuses to start; enterRoom clears it.
     */
    private var isExit = false
    private var pushBackToList = 0
    /**
     * The pending delayed banner flush. updateActivityBannerOrWait keeps at most one of these
     * active.
     */
    private var updateActivityBannerDelayJob : Job? = null

    /**
     * Screen diagonal in inches, from each axis's pixels over its dpi. A 1600 x 2560 screen at 320
     * dpi on both axes gives sqrt(5² + 8²) ≈ 9.43. getOffset pads the top only from 10 upward.
     */
    val screenSize: Lazy<Double> = lazy {
        val metrics = Resources.getSystem().displayMetrics
        Math.sqrt(
            Math.pow((metrics.widthPixels / metrics.xdpi).toDouble(), 2.0)
                    + Math.pow((metrics.heightPixels / metrics.ydpi).toDouble(), 2.0)
        )
    }
    /**
     * One third of the screen width in pixels: 1080 gives 360.
     */
    val screenWidth: Lazy<Float> = lazy {
        Resources.getSystem().displayMetrics.widthPixels / 3f
    }
    /**
     * Reading this also forces screenWidth, since it divides by that value.
     */
    val ratio: Lazy<Float> = lazy { AppResourceCache.getMinSdkVersion() / screenWidth.value.toFloat() }

    fun getSingSession() = singSession
    @get:JvmName("singSessionValue")
    val singSession: LiveRoomSingSession by lazy(RoomRepositoryFactory)
    /**
     * These sessions are lazy: each is built on first use with this view model and the
     * roomRepository current at that moment. If roomRepository is replaced afterwards, a session
     * already built keeps the old instance.
     */
    fun getMatchSession() = matchSession
    @get:JvmName("matchSessionValue")
    val matchSession by lazy { MatchSession(this, roomRepository) }
    fun getAvatarSession() = avatarSession
    @get:JvmName("avatarSessionValue")
    val avatarSession by lazy { AvatarSession(this, roomRepository, avatarRepository) }
    private val eventSession by lazy { LiveRoomEventSession(this, roomRepository) }
    val fireWorkSession by lazy { FireWorkKtvSession(this) }
    val basicSession by lazy { BasicSession(this, roomRepository) }
    val socialSession by lazy { SocialSession(this, roomRepository) }
    val listenerLyricSession by lazy { ListenerLyricSession(this, roomRepository) }
    val topicSession by lazy { TopicSession(this, roomRepository) }
    val velriLorSession by lazy { VelriLorSession(this, roomRepository) }
    val escapeSession: EscapeSharkSession by lazy { EscapeSharkSession(this, roomRepository) }

    /**
     * Wall-clock time at construction, set in init. recordFollowStayDuration and shouldShowFollow
     * measure the stay from it.
     */
    private var enterTs = 0L
    /**
     * Entry source code. The values tested in this class are 8 (lounge upgrade popup first), 27
     * (exit waits for the result), 32 (room level event), 35 (open the song tab after leaving) and
     * 39 (join tagged as room_match).
     */
    @get:JvmName("visit_sourceValue")
    var visit_source = 0

    /**
     * Together with preferentialChanged it feeds updateGiftBadge: a preferential change shows 1,
     * otherwise a gift change shows 0, otherwise -1.
     */
    var giftChanged = false
    private var timeLimitGift: Boolean = false
    private var preferentialChanged = false

    /**
     * Time of the last stream error toast, so showStreamErrorToast shows at most one every 10
     * seconds.
     */
    private var lastStreamErrorToastTime = 0L
    val ownerIsWhiteUid: StateFlow<Boolean> = MutableStateFlow(false)

    private val _refreshNewTipView = MutableStateFlow(false)
    val refreshNewTipView: StateFlow<Boolean> = _refreshNewTipView.asStateFlow()

    //起话申请
    private val _showQiHuaApplyDialog = MutableSharedFlow<ContentAndUrlBean>(replay = 1)
    /**
     * These flows replay their last value (replay = 1), so a collector that subscribes after the
     * emission, for example after the screen is recreated, still receives the last dialog request.
     */
    val showQiHuaApplyDialog: SharedFlow<ContentAndUrlBean> = _showQiHuaApplyDialog.asSharedFlow()

    //起话提醒
    private val _showQiHuaRemindDialog = MutableSharedFlow<QiHuaInviteBean>(replay = 1)
    val showQiHuaRemindDialog: SharedFlow<QiHuaInviteBean> = _showQiHuaRemindDialog.asSharedFlow()

    /**
     * 底部tab是否展示背景框
     */
    @get:JvmName("_bottomBgValue")
    val _bottomBg = MutableStateFlow(false)
    /**
     * 底部tab是否展示背景框
     */
    val bottomBg: StateFlow<Boolean> = _bottomBg.asStateFlow()

    /**
     * Emitted by showAvatarMallPanel with null users turned into an empty list and a null uid into
     * an empty string; replay 1 keeps the last request for late collectors.
     */
    private val _showAvatarMallPanel = MutableSharedFlow<Pair<List<User>, String>>(replay = 1)
    val showAvatarMallPanel: SharedFlow<Pair<List<User>, String>> = _showAvatarMallPanel.asSharedFlow()

    /**
     * A shared flow with no replay, so a value emitted while nobody collects is not kept for later
     * collectors.
     */
    @get:JvmName("toolbarChangedFlowValue")
    val toolbarChangedFlow = MutableSharedFlow<Boolean>()

    /**
     * Cache of uid to follow relation filled by checkUserFollow. A cached uid is answered without
     * a network request.
     */
    val relationMap = HashMap<String, Int>()

    /**
     * 全屏礼物
     */
    val showEffectGift = QueuedMutableLiveData<EffectGift>()

    /**
     * Receives one GiftShowBean per animated gift from showGiftAnimation, series items included.
     */
    val showSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    var screenId: String? = null
    /**
     * Seconds accumulated in family rooms. loadFamilyRoomRecord restores it from the database,
     * each tick adds to it, and saveFamilyRoomRecord writes it back.
     */
    private var stayDuration = 0L//本次停留直播间时长
    private var singCount = 0

    private val ownerCurrentSongLiveData = MutableLiveData<Song>()

    /**
     * postRoomFinish emits here. With replay = 1 a screen that starts collecting later still
     * receives the last finish.
     */
    val roomFinishedFlow = MutableSharedFlow<RoomFinish>(replay = 1)

    val familyLiveData = MutableLiveData<Family>()

    val familyUnreadApplyCountLiveData = MutableLiveData<Int>()

    var roomStatusLiveData = MutableLiveData<LiveRoomStatus>()

    @get:JvmName("isRoomFreeLiveDataValue")
    val isRoomFreeLiveData = MutableLiveData<Boolean>()

    private val chatMicRemainCountLiveData = MutableLiveData<Int>()

    var roomNoticeLiveData = MutableLiveData<String>()

    @get:JvmName("isEchoOnLiveDataValue")
    val isEchoOnLiveData = MutableLiveData<Boolean>()

    @get:JvmName("isEchoEnableLiveDataValue")
    val isEchoEnableLiveData = MutableLiveData<Boolean>()

    val singPitchLiveData = MutableLiveData<Int>()

    val showTopMenuLiveData = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()

    val menuBtnClickLiveData = MutableLiveData<Int>()

    val singCloseLiveData = MutableLiveData<Boolean>()

    val meChatMicStatusLiveData = MutableLiveData<Int>()

    private val multiMicInviteLiveData = MutableLiveData<User>()

    var currentMicUserLiveData = MutableLiveData<Current>()

    var presenterLiveData = MutableLiveData<User>()

    val singCompleteLiveData = MutableLiveData<Boolean>()

    /**
     * UnPeekLiveData does not hand an earlier value to an observer that registers later, so
     * one-shot events such as starting the stream, dialogs and navigation are posted through it
     * instead of MutableLiveData.
     */
    private val startLiveLiveData = UnPeekLiveData<Boolean>()

    val newChatMicRequestCount = MutableLiveData<Int>()
    val gameData = MutableLiveData<GameEntryData>()

    val showGameEntryView = MutableLiveData<GameEntryData>()

    var backGroundUrlLiveData = MutableLiveData<String>()

    private var micUserMultiLiveData = MutableLiveData<Current>()

    /**
     * Set by the pause and resume lifecycle callbacks; startLive refuses to start the stream while
     * it is true.
     */
    private var isPause = false
    // The current mic user as the mic user flow last posted it.
    @get:JvmName("currentMicUserValue")
    val currentMicUser: Current? get() = currentMicUserLiveData.value
    fun getMicUser() = currentMicUser
    fun getCurrentMicUserInfo() = currentMicUser

    @get:JvmName("updateFujiMountainViewValue")
    var updateFujiMountainView = MutableLiveData<String>()
    val showChatMicApply = MutableLiveData<Boolean>()
    var ownerLiveData = MutableLiveData<User>()
    private val isOwnerOffline = MutableLiveData<Boolean>()

    var roomLevelLiveData = MutableLiveData<RoomLevel>()

    var showLuckyBag = MutableLiveData<LuckyBagMessage>()

    var roomUsersLiveData = MutableLiveData<List<RoomUser>>()
    val chatMicListLiveData = MutableLiveData<List<RoomChatMic>>()
    val commandForUserStatusLiveData = MutableLiveData<Pair<Int, String>>()
    var loungeInvite = MutableLiveData<LoungeInviteData>()
    val roomLevelUp = MutableLiveData<Pair<Int, String>>()

    @Suppress("PropertyName")
    var remainTimeLiveData = MutableLiveData<Long>()

    @get:JvmName("upTimeLiveDataValue")
    var upTimeLiveData = MutableLiveData<Long>()

    var roomIdLiveData = MutableLiveData<String>()

    @get:JvmName("topUserLiveDataValue")
    val topUserLiveData = MutableLiveData<List<User>>()

    var roleMicStateLiveData = MutableLiveData<Int>()

    @get:JvmName("isMuteLiveDataValue")
    var isMuteLiveData = MutableLiveData<Boolean>()

    var hasSoundLiveData = MutableLiveData<Pair<String, Boolean>>()

    val ownerGuideMsgLiveData = MutableLiveData<Int>()

    val liveModeLiveData = MutableLiveData<Int>()

    @get:JvmName("userMicReqTypeLiveDataValue")
    val userMicReqTypeLiveData = MutableLiveData<Int>()

    // 舞台氛围光效
    val liveMoodEffectLiveData = QueuedMutableLiveData<Int>()

    private val liveEffectTypeExtras = MutableLiveData<JsonObject>()

    val moodLeftTime = MutableLiveData<Long>()
    /**
     * All of the room's timers run through this one LiveRoomTimers: enter timeout, room update
     * check, tick, mic-on and pull timeouts, audio focus, bad network, invite and reward callback.
     * init attaches this view model to it, and clearStatus cancels everything.
     */
    private var countDownTimerManager = LiveRoomTimers()

    val midiLatency = MutableLiveData<Int>()

    /**
     * 唱歌游戏相关数据
     */
    val relayGiftId = MutableLiveData<Long>()
    val relayItems = MutableLiveData<List<RelayItem>>()
    val relayLeftTime = MutableLiveData<Long>()

    val roomTypeLiveData = MutableLiveData<Int>()

    /**
     * 活动房间横幅
     */
    val roomActivityBanner = MutableLiveData<XConfig.RoomActivityBanner?>()

    /**
     * 聊天区域是否初始化
     */
    private val chatViewInflate = MutableLiveData<Boolean>()
    /** Posted true once the chat list is laid out (LiveRoomChatViewHelper). */
    fun getChatViewInflate(): MutableLiveData<Boolean> = chatViewInflate

    private val showPushGuideLiveData: UnPeekLiveData<Boolean> = UnPeekLiveData()

    val boxRewardNoQuit = MutableLiveData(false)
    val boxRewardTimerStr = MutableLiveData<String>()
    private val rewardTipsDialogTick = MutableLiveData<Long>()
    private val rewardTipsDialogTickFinish = UnPeekLiveData<Boolean>()

    /**
     * Passed into the room close log by exitRoom.
     */
    private var rewardTipsClickNoQuitTime = 0L
    val giftBadgeLiveData = MutableLiveData<Int>()

    val needShowChatMultiBg = MutableLiveData<Boolean>()

    @get:JvmName("trafficIsShowLiveDataValue")
    val trafficIsShowLiveData = MutableLiveData<Boolean>()

    // 测试版本文案
    val betaTextLiveData: LiveData<String> = MutableLiveData<String>()
    val playWayTypeLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * The fields from here on use UnPeekLiveData, so an event a screen has already consumed is not
     * shown again when a new observer attaches.
     */
    val showOkeFragment = UnPeekLiveData<Boolean>()

    val showMatchReserveDialog = UnPeekLiveData<Boolean>()

    private val showSingErrorDialog = UnPeekLiveData<Int>()

    val showWheelOfFortuneDialog = UnPeekLiveData<LivePopupConfig>()

    val showLimitSpecialGiftDialog = UnPeekLiveData<LivePopupConfig>()
    val showWheelOfFortuneResultDialog = UnPeekLiveData<Any>()
    private val showMatchAudienceExitDialog = UnPeekLiveData<Boolean>()
    val showNoFollowExitDialog = UnPeekLiveData<Boolean>()
    val showRewardTipsExitDialog = UnPeekLiveData<Boolean>()
    val showFollowExitDialog = UnPeekLiveData<Boolean>()
    val showInviteNextUserDialog = UnPeekLiveData<Boolean>()
    private val showRoomConfirmDialog = UnPeekLiveData<Boolean>()
    private val showMCInviteDialog = UnPeekLiveData<User>()
    private val showHelloKittyActivityDialog = UnPeekLiveData<String>()
    private val showKtvRewardDialog = UnPeekLiveData<Triple<String, String, User>>()
    private val showRankDialog = UnPeekLiveData<Pair<Int, RoomRankItemData>>()
    val showFamilyApplySuccessDialog = UnPeekLiveData<FamilyAddResponse>()
    val showSingMcReturnDialog = UnPeekLiveData<Boolean>()

    val startChooseSongActivity = UnPeekLiveData<Boolean>()

    val startLiveRoomFinishActivity = UnPeekLiveData<Boolean>()

    val finishLiveRoomActivity = UnPeekLiveData<Boolean>()

    private val startLiveRoomGiftFragment = UnPeekLiveData<ArrayList<User>>()
    val showUserFragment = UnPeekLiveData<User>()
    private val showRoomNoticeDialog = UnPeekLiveData<RoomNoticeData>()
    private val showLiveWsCommonDialog = UnPeekLiveData<LiveWsCommonDialogBean>()
    private val showFamilyRoomOwnerExitConfirmDialog = UnPeekLiveData<User?>()
    private val showFamilyRoomPresenterExitConfirmDialog = MutableLiveData<User?>()
    val showMatchMicOffDialog = UnPeekLiveData<Boolean>()

    private val showLiveRoomSaveDialog = UnPeekLiveData<Triple<Song, Boolean, Long>>()
    val showFriendPushDialog = UnPeekLiveData<Boolean>()
    private val showApplyDialog = UnPeekLiveData<Boolean>()
    private var showRoomBoxDialog: MutableLiveData<Boolean> = MutableLiveData()

    var showSingInvitingDialogCallback: ((String) -> Unit)? = null
    val showSingInviteSingingDialog = UnPeekLiveData<String>()
    private val showReqMicDialog = UnPeekLiveData<Song>()
    val showDiamondFragment = UnPeekLiveData<Boolean>()

    private val openUrlLiveData = UnPeekLiveData<String>()

    @get:JvmName("trafficBoxRemainTimeValue")
    val trafficBoxRemainTime = MutableLiveData<Long>()
    @get:JvmName("trafficBoxPreOpenValue")
    val trafficBoxPreOpen = MutableLiveData<TrafficPreOpen>()
    var needShowTrafficBoxOpenResult = MutableLiveData<Boolean>()
    val showTrafficBoxCountDown = MutableLiveData<Boolean>()

    private val consumeDiamondUsers = MutableLiveData<List<User>>()
    private val enterAnimateState = MutableLiveData<Int>()

    val canShowLuckyBagLiveData = MutableLiveData<Int>()


    private val liveBottomHeight = MutableLiveData<Int>()
    val bottomHeightChange = MutableLiveData<Boolean>()

    private val showCloseSingGuideLiveData = UnPeekLiveData<Int>()

    private val saveSingCompleted = MutableLiveData<Boolean>()
    val shouldShowSendDiamondTip = MutableLiveData<Boolean>() //是否显示赠送钻石的文本提示
    val showEditRoomGuide = UnPeekLiveData<Int>() //引导编辑房间
    private val showReceiveThanks = MutableLiveData<Boolean>() //收到感谢
    val ktvTopStyleNum = MutableLiveData<Int>()
    private val newJoin = MutableLiveData<RoomEnterEffectAndUserData>()

    /**
     * Saved by onReceiveWSDismiss when a dismiss arrives while the app is in the foreground, then
     * turned into a finish event at the next ON_START. Only the first dismiss is kept until then.
     */
    private var roomWhenDismissRoom: LiveRoom? = null
    private var tipWhenDismissRoom: String? = null

    /**
     * When true, exitRoom does not leave the room over the network for a non-owner.
     */
    private var isKickOff = false

    var roomRootInterceptor = false

    /**
     * True from a successful start in onPrepared until onStopped. switchSong and switchMode leave
     * the player alone while it is false. It is volatile because player callbacks also write it.
     */
    @Volatile
    private var sPlayerRealStart = false

    val isMeCharged: MutableLiveData<Boolean> = MutableLiveData()

    var hasSendQuickComment = false

    var hasClickQuickGiftBtn = false // 是否点击快速送礼

    val roomPageTypeLiveData = MutableLiveData<RoomMode>()
    private val feedRoomExited = MutableLiveData<Boolean>()
    /**
     * Must be set through setRoomPagetype before enterRoom or any isNormalRoom, isFeedRoom or
     * isSquareFeedRoom check; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var roomPageType: RoomMode

    val roomTagsLiveData = MutableLiveData<List<String>>()
    private val roomReasonLiveData = MutableLiveData<Reason>()
    /**
     * True once startLive has created the stream role and joined or created the stream room;
     * onLiveRoomDestroy sets it back to false.
     */
    var onLive = false
    val hasEnterRoomLiveData = MutableLiveData<Boolean>()

    /**
     * When family stay time was last added. Each tick adds the seconds since this moment and then
     * moves it to now.
     */
    var lastFamilyRoomStayCheckTime = 0L
    val showTimeManagerEffect = MutableLiveData<RoomUser>()
    private val gachaResultNotify = MutableLiveData<JSONObject?>()

    val billingRequestLiveData = MutableLiveData<Boolean>()

    var forceCloseAvatarDialogShowing: Boolean = false
    private val matchGameHowToPlayPopupLiveData = MutableLiveData<Boolean>()

    var matchGameHowToPlayPopupJob: Job? = null
    val loungeUpgradePopLiveData = MutableLiveData<LoungeUpgradePopData>()

    val pkInfoLiveData = MutableLiveData<PkInfo?>()

    val pkCountDownLiveData = MutableLiveData<Long>()

    val pkResultAnimatorLiveData = MutableLiveData<PkInfo?>()

    val hamburgerLiveData: MutableLiveData<HamburgerInfo> = MutableLiveData()

    val receiveMicEmojiLiveData = MutableLiveData<LiveRoomChatData>()

    private var hamburgerCurrent: HamburgerInfo? = null

    val streamSongIdLiveData = MutableLiveData<Long>()
    val streamSongProgressMsLiveData = MutableLiveData<Long>()
    val streamIsSingLiveData = MutableLiveData<Boolean>()

    val hideTrafficBoxIconLiveData = MutableLiveData<Boolean>()
    private val hideBoxIconLiveData = MutableLiveData<Boolean>()
    private val hideBannerIconLiveData = MutableLiveData<Boolean>()
    private val hideHamburgerIconLiveData = MutableLiveData<Boolean>()
    val hideLuckyBagIconLiveData = MutableLiveData<Boolean>()
    val hideFireworkAreaLiveData = MutableLiveData<Boolean>()
    val hideSeriesAreaLiveData = MutableLiveData<Boolean>()
    val hideQuickGiftIconLiveData = MutableLiveData<Boolean>()

    /**
     * Set the first time this user's stream is published. showExitDialog uses it to tell a short
     * visit from one where the user went on the mic.
     */
    private var hasMeMicOn = false
    /**
     * The mute state shown locally, starting as muted. muteOpt changes it and switches the
     * player's microphone in the same step.
     */
    @get:JvmName("isMeMuteValue")
    var isMeMute = true

    /**
     * Set once a family invite has been sent, or restored as sent from the saved record; both
     * family checks stop counting while it is true.
     */
    var hasSendFamilyInvite = false

    /**
     * Carries one of the HEIGHT_TYPE values computed by updateHeight; it starts at 0, which
     * matches none of them.
     */
    private val _heightChangeFlow = MutableStateFlow(0)
    val heightChangeFlow: StateFlow<Int> = _heightChangeFlow.asStateFlow()

    /**
     * Whether the last mic invite or mic-off came from the presenter. Set by dealWithMicInvite and
     * updateOtherUserMicOffState.
     */
    private var isPresenterInviteOrMicOff = false

    var pkEndingJob: Job? = null

    var wheelOfFortuneJob: Job? = null

    var limitSpecialGiftJob: Job? = null

    // 同一直播间串流推送错误
    var streamFailed = false

    var currentPkEndTimeByRoomTime = 0L
    var currentPkTargetRoomId: String? = null

    val showHeartGiftQuickSend = MutableLiveData(false)

    @JvmName("pokePlayerOf")
    fun getPokePlayer() = pokePlayer
    /**
     * Process-wide player instance. All singing, echo, pitch and track calls in this class go to
     * it.
     */
    private val pokePlayer by lazy { PokePlayer.getInstance() }

    val chatMsgHelper: LiveRoomChatMsgHelper = LiveRoomChatMsgHelper(this)

    /**
     * Written through updateHasEnterRoom: false in enterRoom, startNew and resetRoom, true once
     * enterCheck passes.
     */
    var hasEnterRoom = false

    /**
     * Both states must hold before checkShowLoungePetAdoptGuide runs the guide check: an entrance
     * must be fetched and the new-room tip must have finished.
     */
    private val _currentLoungePetEntrance = MutableStateFlow<KtvPetEntranceBean?>(null)

    private val _newRoomTipShowFinish = MutableStateFlow(false)

    /**
     * Runs only when the room has a positive family id. It fetches the family's follow info and
     * accepts the invite with the family id from the response, falling back to this room's id
     * (narrowed to Int). A failed fetch shows its message as a toast.
     */
    fun acceptFamilyJoinInvite(fromUser: User?) {
        launchInCoroutine {
            if (familyId > 0) {
                val repo = familyRepository
                val res = repo.fetchFollowInfo(familyId, "live_room", "family_invite")
                unwrapHttpResponse(res, {
                    roomRepository.acceptFamilyJoinInvite(fromUser, (it.family?.familyId ?: familyId).toInt(), it.family?.name)
                }, {
                    ToastUtils.showShort(it.message)
                })
            }
        }
    }

    /**
     * In play-way type 3, when avatar resources are not ready, it starts the download with request
     * code 106 and a null callback, then returns without accepting. Nothing here retries the
     * accept once the download finishes.
     */
    fun acceptPresenter() {
        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
            avatarRepository.downloadResource(106, false, null)
            return
        }
        roomRepository.acceptPresenter()
    }

    /**
     * Acts only for a logged-in user who is not yet on a chat mic and whose request status is 1
     * (pending). When the server answers, the status goes back to 0 and the callback runs; in
     * every other case nothing is sent and the callback never runs.
     */
    fun cancelRequestChatMic(b: (() -> Unit)?) {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        if (isMeOnChatMic()) {
            return
        }

        if (meChatMicStatus == 1) {
            val target = roomRepository
            target.cancelChatMicRequest(object : RequestListener {
                override fun onResponse(req: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                    super.onResponse(req, msg, msgData)
                    updateMeChatMicStatus(0)
                    b?.invoke()
                }
            })
        }
    }

    /**
     * Cancels the reward countdown. With canOpenKtvBox it also posts the tick-finished event, the
     * same signal the countdown's own finish sends.
     */
    fun cancelRewardCountDownTimer(canOpenKtvBox: Boolean = false) {
        countDownTimerManager.cancelCallbackTimer()
        if (canOpenKtvBox) {
            rewardTipsDialogTickFinish.postValue(true)
        }
    }

    fun cancelShowPushCountDownTimer() {
        countDownTimerManager.cancelInviteTimer()
    }

    /**
     * A null mic list counts as empty.
     */
    fun chatMicEmpty(): Boolean {
        val micList = chatMicList
        return (micList?.size ?: 0) == 0
    }

    /**
     * The match is full at exactly six chat mics, the top of the 2 to 6 range that
     * clickControlBottom requires before a match starts.
     */
    fun chatMicFullForMatch(): Boolean {
        val micList = chatMicList
        return (micList?.size ?: 0) == 6
    }

    /**
     * Only a user on a chat mic can unmute it. The callback runs once the server has answered, not
     * when the request is sent.
     */
    fun chatMicMuteOff(callback: (() -> Unit)? = null) {
        if (!isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicMuteOff(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                super.onResponse(request, msg, msgData)
                callback?.invoke()
            }
        })
    }

    /**
     * The mute counterpart of chatMicMuteOff, with the same precondition and callback timing.
     */
    fun chatMicMuteOn(callback: (() -> Unit)? = null) {
        if (!isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicMuteOn(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                super.onResponse(request, msg, msgData)
                callback?.invoke()
            }
        })
    }

    /**
     * In play-way type 3 with avatar resources missing, the download starts with request code 103
     * and this callback, so it can run after the download instead. Otherwise it returns if already
     * on a chat mic, and on the server's answer logs an "active" mic-on and runs the callback.
     */
    fun chatMicOn(b: (() -> Unit)?) {
        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
            avatarRepository.downloadResource(103, false, b)
            return
        }
        if (isMeOnChatMic()) {
            return
        }
        roomRepository.chatMicOn(object : RequestListener {
            override fun onResponse(request: WebSocketRequest, msg: JSONObject, msgData: JSONObject?) {
                logChatMicOnEvent("active")
                b?.invoke()
            }
        })
    }

    /**
     * Gates run in this order, and any failure returns: logged in, not already on a chat mic, no
     * pending request (status 1), avatar available, and not matching outside a social game (this
     * one toasts). Then RECORD_AUDIO is requested: a grant leads to the avatar resource check or
     * straight to requestChatMicOnly, and a denial shows a toast.
     */
    fun checkAndRequestChatMic(
        index: Int?,
        requestMicOnType: String?,
        activity: Activity?,
        gameId: String? = null,
        roundId: String? = null,
        socialGameId: String? = null,
        callback: (() -> Unit)?
    ) {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        if (isMeOnChatMic()) {
            return
        }
        if (meChatMicStatus == 1) {
            return
        }

        // the avatar session must allow access before requesting the mic
        if (!avatarSession.checkAvatarAvailable()) {
            return
        }

        if (!roomRepository.isSocialGameMode() && roomRepository.isMatching()) {
            roomRepository.showToast(null, R.string.live_match_toast_pls_wait)
            return
        }

        // With a null activity neither the permission nor the mic is requested, and the callback
        // never runs.
        activity?.let {
            val rxPermissions = RxPermissions(it)
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe { hasPermission: Boolean ->
                    if (hasPermission) {
                        // The permission answer arrives later, so avatar readiness is checked
                        // again here. The download (request code 102) carries index, type and
                        // callback as a triple so the request can be made once it is ready.
                        if (playWayTypeLiveData.value?.first.isValueThree() && !avatarRepository.checkAvatarReady()) {
                            avatarRepository.downloadResource(
                                102,
                                false,
                                index.toTriple(requestMicOnType, callback)
                            )
                            return@subscribe
                        }
                        requestChatMicOnly(
                            index,
                            requestMicOnType,
                            callback,
                            gameId,
                            roundId,
                            socialGameId
                        )
                    } else {
                        activity.toastResourceDefault(R.string.live_toast_who_need_perm)
                    }
                }
        }
    }

    /**
     * Reads the stored key on a background dispatcher and posts true unless the key equals today's
     * year and day-of-year joined by a dash. A missing record never matches, so the tip shows.
     */
    fun checkAndShowSendDiamondTip() {
        viewModelScope.launch(Dispatchers.Default) {
            val tipRecord = StoragePrefs.getPrefs("tip_record")
            val showSendDiamondTip =
                tipRecord.getString("live_room_show_send_diamond", "") as String
            Calendar.getInstance().run {
                if ("${get(Calendar.YEAR)}-${get(Calendar.DAY_OF_YEAR)}" != showSendDiamondTip) {
                    shouldShowSendDiamondTip.postValue(true)
                }
            }
        }
    }

    /**
     * Returns true when avatar resources are ready. Otherwise it starts the download with request
     * code 104 carrying data, and returns false so the caller stops.
     */
    fun checkAvatarResourceReady(data: Pair<List<User>?, String>? = null): Boolean {
        if (!avatarRepository.isAvatarReady(false)) {
            avatarRepository.downloadResource(104, false, data)
            return false
        }
        return true
    }

    fun checkCanMicOn(): Boolean {
        // owner and presenter can always mic on
        return isOwner() || isPresenter() || userMicReqType == 1 || liveMode != 1
    }

    /**
     * True when a sale-gift popup is configured for the ktv room or a dialog instance is still
     * referenced; false only when neither is present.
     */
    fun checkLimitSpecialGiftDialogNeedShow(): Boolean {
        if (RoomPopupManager.findSaleGiftPopup("ktv_room") == null) {
            if (LimitSpecialGiftDialog.dialogRef?.get() == null) {
                return false
            }
        }
        return true
    }

    // ---- What the social session and presenters read ----
    /** The echo state of the singer's control view. */
    val isEchoOn: Boolean get() = roomRepository.isEchoOn
    val isEchoEnable: Boolean get() = isEchoEnableLiveData.value == true

    /** The presenter (MC) as the social structure shows it. */
    val viewerFlow: kotlinx.coroutines.flow.Flow<User?> get() = roomRepository.presenterFlow()
    val micListFlow: kotlinx.coroutines.flow.Flow<List<RoomUser>?> get() = roomRepository.roomUsersFlow
    val songStateFlow: kotlinx.coroutines.flow.Flow<Song> get() = roomRepository.currentSongFlow
    /** The topic board is the side game; any other social game shows in the game area. */
    val socialGameShowFlow: kotlinx.coroutines.flow.Flow<Boolean?>
        get() = roomRepository.socialGameFlow().map { it != null && it.gameId != "topic_board" }
    /**
     * A null game gives false in both this flow and socialGameShowFlow, so neither area shows
     * until a game exists.
     */
    val sideGameShowFlow: kotlinx.coroutines.flow.Flow<Boolean?>
        get() = roomRepository.socialGameFlow().map { it?.gameId == "topic_board" }
    /** The top menu's first switch (shown on top). */
    val topStateFlow: kotlinx.coroutines.flow.Flow<Boolean> get() = roomRepository.showTopMenuFlow().map { it.first }
    /** Room updates, after which the social behave and structure states are rebuilt. */
    val roomBehaveFlow: kotlinx.coroutines.flow.Flow<LiveRoom> get() = roomRepository.liveRoomFlow

    fun isSocialGame(): Boolean = roomRepository.isSocialGameMode()
    fun needCustomStructure(): Boolean = roomRepository.isSubTypeRoom()

    // The room page opens the song request (choose song) dialog.
    val showSongRequestDialogEvent = UnPeekLiveData<Boolean>()
    fun showSongRequestDialog() {
        showSongRequestDialogEvent.postValue(true)
    }

    /** True while the room is private (auth policy 2): the gift tools are hidden. */
    val privateScreenUpdateLiveData = MutableLiveData<Boolean>()

    // My relations to the users of the last list checked (uid -> relation).
    val relation = MutableLiveData<androidx.collection.ArrayMap<String, Int>>()

    /**
     * Posts the uid to relation map to relation on success; errors are swallowed and relation
     * keeps its previous value.
     */
    fun checkListRelation(uids: String?) {
        launchInCoroutine({ }) {
            roomRepository.checkListRelation(uids, { relation.postValue(it) }, { })
        }
    }

    /**
     * False when room status or the current user is missing, or the room is not a normal room.
     * Otherwise true only for auth policy 0 on an auto-created room that the owner is viewing; a
     * null policy gives false.
     */
    fun checkSendFriendPush(): Boolean {
        val status = roomStatus ?: return false
        AccountManager.currentUser ?: return false
        if (!isNormalRoom()) {
            return false
        }
        return status.authPolicy?.let {
            it == 0 && autoCreate && isOwner()
        } ?: false
    }

    /**
     * Shows the adopt guide only after the new-room tip has finished and a pet entrance has been
     * fetched; checkLoungePetFirstGuide applies the remaining rules.
     */
    fun checkShowLoungePetAdoptGuide() {
        val loungePet = _currentLoungePetEntrance.value
        if (_newRoomTipShowFinish.value && loungePet != null) {
            checkLoungePetFirstGuide(loungePet)
        }
    }

    /**
     * Registered on the Liver by createLiveRole. These callbacks turn stream events into
     * repository state, timer cancellations, player actions and room finishes.
     */
    val liveController = object : LiveListener {
        override fun onReady() {
            val mic = getCurrentMicUserInfo()?.mic_stream_status

            // When the current mic's stream status is at level zero, buffering is neither toasted,
            // logged nor recorded.
            if (mic.isLevelZero()) {
                return
            }
            showStreamErrorToast()
            LiveRoomLog.logBufferStart()
            NetworkDiagnose.instance.record("stream", "BufferStart")
        }

        // Marks the stream connected, stops the pull timeout that streamJoinRoom started, then
        // runs enterCheck again.
        override fun onConnected() {
            LiveRoomLog.logReady()
            roomRepository.setStreamConnected(true)
            countDownTimerManager.cancelPullTimeout()
            enterCheck()
        }

        // A disconnect closes the song player unless a song is being saved, so the save in
        // progress keeps its player.
        override fun onDisconnected() {
            LiveRoomLog.logDisconnected()
            if (!isSavingSong) {
                closePlayer()
            }
        }

        // Every SEI message goes to the repository; on devices that support avatars it is also
        // parsed for avatar data.
        override fun onMessage(msg: String, userId: String?) {
            roomRepository.onSeiMessage(msg)
            if (AvatarSession.deviceSupportAvatar()) {
                onReceiveAvatarSEIMessage(msg, userId)
            }
        }

        override fun onDataReceived(data: ByteArray) {
            avatarSession.onRecordData(data)
        }

        override fun onSilenceChanged(isSilence: Boolean) {
            roomRepository.getLiveCore()?.setSilence(isSilence)
        }

        override fun onSpeakingDetected(detected: Boolean, uid: String?) {
            LiveRoomLog.logSpeakingDetected(detected)
            uid?.let {
                postMainLiveValue(
                    hasSoundLiveData,
                    Pair(it, detected)
                )
            }
        }

        // When the stream ends, the song player is opened and prepared again through openPlayer.
        override fun onStreamEnded() {
            LiveRoomLog.logStreamEnded()
            openPlayer()
        }

        override fun onStreamError(
            code: Int,
            msg: String?,
            error: Throwable?,
            errorSource: StreamError
        ) {
            // The named codes, -100013 and -3301 all mark the stream as failed and end the room
            // with finish reason 11. Any other code is only logged.
            when (code) {
                LIVE_ERROR_3308,
                LIVE_ERROR_3316,
                LIVE_ERROR_3317,
                LIVE_ERROR_3318,
                LIVE_ERROR_3319,
                LIVE_ERROR_3320,
                -100013,
                -3301 -> {
                    streamFailed = true
                    postRoomFinish(
                        RoomFinish(
                            11,
                            getString(2131889163),
                            roomRepository.getFinishRoomInfo(),
                            RoomError.StreamError(code)
                        )
                    )
                    if (code == LIVE_ERROR_3308) {
                        NetworkDiagnose.instance.record("stream", "EnterRoomTimeout")
                    }
                    LiveRoomLog.logStreamError(code, msg, error)
                }

                else -> {
                    LiveRoomLog.logStreamError(code, msg, error)
                }
            }
        }

        // Push state 2 is recorded on failure here and 1 on success in onPublished. Only code 0 is
        // also recorded in the network diagnosis.
        override fun onPushFailed(code: Int, subCode: Int?, msg: String?, error: Throwable?) {
            roomRepository.setPushState(2)
            LiveRoomLog.logPushFailed(code, subCode, msg, error)
            if (code == 0) {
                NetworkDiagnose.instance.record("stream", "PushFail")
            }
        }

        // A successful publish stops the mic-on timeout that micOn started and marks that this
        // user has been on the mic.
        override fun onPublished() {
            roomRepository.setPushState(1)
            countDownTimerManager.cancelMicOnTimeout()
            hasMeMicOn = true
            LiveRoomLog.logPublished()
        }

        // Like onReady, a level-zero mic stream status skips logging.
        override fun onNetworkChanged(reason: Int, ip: String?) {
            val isZero = getCurrentMicUserInfo()?.mic_stream_status.isLevelZero()
            if (isZero) return
            NetworkDiagnose.instance.record("stream", "BufferStop")
            LiveRoomLog.logBufferStop(ip, reason)
        }

        // The player's microphone is on when not muted, so the flag is inverted. muteOpt calls
        // this before it stores the new state.
        override fun onMuteChanged(isMute: Boolean) {
            switchMicPhone(!isMute)
        }

    }

    /**
     * A cached uid is answered on the main coroutine without a request. Otherwise the relation is
     * fetched, cached and answered; both error paths answer with the cached value or 0, so the
     * callback also runs on failure.
     */
    @SuppressLint("CheckResult")
    fun checkUserFollow(uid: String, callback: ((relation: Int) -> Unit)?) {
        if (relationMap.containsKey(uid)) {
            launchCoroutineInMain {
                relationMap[uid]?.let { callback?.invoke(it) }
            }
        } else {
            launchInCoroutine(onError = { callback?.invoke(relationMap[uid] ?: 0) }) {
                roomRepository.fetchRelation(
                    uid,
                    { relation ->
                        relationMap[uid] = relation
                        callback?.invoke(relation)
                    },
                    { callback?.invoke(relationMap[uid] ?: 0) },
                )
            }
        }
    }

    fun chooseSong() {
        if (isValueOne(playWayType)) {
            toastResourceDefault(App.context, R.string.class_room_tip_cant_chose_song)
            return
        }

        /** 直播间余额不足, 提示并弹出礼物面板 **/
        if (remainTime <= 0 && roomType == 2) {
            // Family rooms (type 2) with no remaining time cannot choose a song. They get a
            // diamond-shortage toast and the gift panel instead.
            toastCenterString(App.context, App.context.getString(R.string.FamilyKTV_DiamondLack))
            val users = ArrayList<User>()
            // The gift panel targets every room user other than the current account that has a
            // user object.
            roomUsers?.filter {
                AccountManager.instance.isDifferentUser(it.user)
            }?.forEach {
                it.user?.let { user ->
                    users.add(user)
                }
            }
            startLiveRoomGiftFragment.postValue(users)
            return
        }

        if (isSavingSong) {
            return
        }

        // An owner whose room has a separate presenter gets the MC-return dialog instead of the
        // choose-song screen.
        if (
            isOwner()
            && hasPresenter()
        ) {
            showSingMcReturnDialog.postValue(true)
        } else {
            /** avatar 检查通过，才跳去点歌页 **/
            if (!avatarSession.checkAvatarAvailable()) {
                return
            }

            startChooseSongActivity.postValue(true)
        }
        // Reached after the MC-return dialog or the choose-song screen, but not after any of the
        // early returns above.
        LiveRoomLog.logChooseSong()
    }

    /**
     * 底部控制按钮，仅房主和主持人可用
     */
    fun clickControlBottom(context: Context) {
        // Only owners and presenters act. In Prepare, an outer-user value other than false (true,
        // or not yet posted) cancels the match, while false starts it, but only with 2 to 6 chat
        // mics: 1 or 7 show a toast. During MatchStart it stops the match; any other state does
        // nothing.
        if (
            isOwner()
            || isPresenter()
        ) {
            val isIgnore = matchSession.outerUserLiveData.value
            when (matchGameState) {
                is MatchState.Prepare -> {
                    if (isIgnore != false) {
                        matchSession.cancelMatch()
                    } else {
                        /** 上麦人数需在 [2-6] 之间 **/
                        val micNum: Int = chatMicList?.size ?: 0
                        if (micNum < 2 || micNum > 6) {
                            toastAppResourceDefault(R.string.match_game_not_enough_mic)
                            return
                        }
                        matchSession.startMatchRemote()
                    }
                }
                is MatchState.MatchStart -> {
                    matchSession.stopMatch()
                }
                else -> {
                }
            }
        }
    }

    /** ^----------------------. websocket相关 .----------------------^ **/

    fun collectWsState() {
        // Hands the repository this view model (a SocketListener) and the view model scope, so
        // socket connect and disconnect callbacks arrive here while that scope lives.
        roomRepository.collectWebSocket(viewModelScope, this)
    }

    /** The exit dialogs' plain exit: the room is left without keeping it running. */
    fun confirmExit(source: Int, reason: Int) = confirmExit(false, source, reason)

    /**
     * Marks the room exiting at once, before the coroutine runs. Without keepRunning it exits
     * (waiting for the result only for visit source 27), posts the finish screen for an owner,
     * clears the saved owner room id and records stay time. With keepRunning it exits with close
     * type 5 and stops if that exit fails. The two-argument overload passes its first argument as
     * finishReason and its second as closeType: confirmExit(3, 7) means finish reason 3, close
     * type 7.
     */
    fun confirmExit(keepRunning: Boolean, finishReason: Int, closeType: Int) {
        roomRepository.setExiting(true)
        viewModelScope.launch {
            LiveRoomLog.logKtvQuitYes()
            LiveRoomLog.logQuitRoom(roomType, isOwner(), isPresenter())
            if (!keepRunning) {
                if (visit_source == 27) {
                    exitAndFinishWithWait(closeType, finishReason, true)
                } else {
                    exitAndFinishWithWait(closeType, finishReason)
                }
                if (isOwner()) {
                    startLiveRoomFinishActivity.postValue(true)
                }
                RoomPreferences.instance.saveOwnerRoomId(App.context, null)
                recordFollowStayDuration()
            } else {
                val reasonPosition = finishReason
                val isExitDone = exitAndFinishWithWait(5, reasonPosition, true)
                if (!isExitDone) {
                    return@launch
                }
                RoomPreferences.instance.saveOwnerRoomId(App.context, null)
                recordFollowStayDuration()
            }
        }
    }

    ////////////////////////////////////////////////////////////
    /////////////// Init LiveRole ////////////////////////////
    ///////////////////////////////////////////////////////////

    fun createLiveRole(liveStream: LiveStream) {
        // Must run before streamCreateRoom or streamJoinRoom, which use the Liver stored here. The
        // non-null assertion relies on setLiveRole having just stored it.
        val currentLiver = Liver(
            liveStream,
            AccountManager.instance.getCurrentUidOrFallback(),
            true
        )
        roomRepository.setLiveRole(currentLiver)
        roomRepository.getLiver()!!.addController(liveController)
        roomRepository.getLiver()?.playType = playWayType
        LiveRoomLog.logCreateRole()
    }

    ////////////////////////////////////////////////////////////////
    /////////////////////// 麦位操作相关 ////////////////////////////
    /////////////////////////////////////////////////////////////////

    // The last mic invitation (its type and inviter) for the room page to answer.
    val micInviteLiveData = MutableLiveData<Pair<Int, String>>()

    /**
     * Sets the value directly, so it must run on the main thread; dealWithMicInvite switches there
     * before calling it.
     */
    private fun handleMicInvite(inviteType: Int, fromUid: String) {
        micInviteLiveData.value = inviteType to fromUid
    }

    /**
     * Records whether the invite came from a presenter who is not also the owner, then posts the
     * invite on the main dispatcher.
     */
    suspend fun dealWithMicInvite(inviteType: Int, fromUid: String) {
        isPresenterInviteOrMicOff = fromUid.isNotBlank() && (fromUid == presenter?.uid) && (fromUid != ownerUid)
        return withContext(Dispatchers.Main) {
            handleMicInvite(inviteType, fromUid)
        }
    }

    /**
     * 进入房间
     */
    @SuppressLint("CheckResult")
    fun enterRoom(
        roomId: String,
        ownerId: String,
        role: Int,
        feedPosition: String,
        roomType: Int,
        familyId: Long,
        updateRefer: String,
    ) {
        /** 记录房主的 ID **/
        roomRepository.setOwnerId(ownerId)

        /** 设置用户在该房间的信息(如在房间位置等) **/
        LiveRoomRepository.setFeedPosition(feedPosition)
        // All of this repository setup has to come before handleFlow, collectWsState and the join
        // below, since the collectors and the join read the owner, family, role, type and room id
        // from the repository.
        roomRepository.setFamilyId(familyId)
        roomRepository.setRole(role)
        roomRepository.setRoomType(roomType)
        roomRepository.setRoomInfo(roomId, updateRefer)
        this.roomId = roomId
        // roomPageType is lateinit and must already have been set through setRoomPagetype, or this
        // throws.
        roomRepository.setRoomPageType(roomPageType)
        roomRepository.setScope(viewModelScope)
        roomRepository.setDispatchScope(viewModelScope)
        roomRepository.setChatMsgHelper(chatMsgHelper)
        handleFlow()
        collectWsState()

        // Feed and square previews only attach to the room channel over the websocket; every other
        // page joins over HTTP.
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsAttachRoom()
        } else {
            httpJoinRoom()
        }

        // Clears a previous exit so that exitRoom and startLive work again. The enter timeout
        // started here is cancelled by enterCheck once the room is entered.
        isExit = false
        updateHasEnterRoom(false)
        countDownTimerManager.startEnterTimeout()
        countDownTimerManager.startRoomUpdateCheck()
    }

    /**
     * Leaves every room the repository has joined for the match.
     */
    override fun exitAllMatchRooms() {
        roomRepository.exitAllRooms()
    }

    /**
     * A null id list unsubscribes nothing.
     */
    override fun exitMatchRooms(roomIds: List<String>?) {
        roomRepository.unsubscribeRooms(roomIds ?: emptyList())
    }

    /**
     * With needWait, the finish actions run only if exitRoom succeeded, and exitRoom's result is
     * returned. Without it, exitRoom's result is ignored, the activity is always finished and true
     * is returned.
     */
    suspend fun exitAndFinishWithWait(closeType: Int, finishReason: Int, needWait: Boolean = false): Boolean {
        LiveRoomLog.logExitFinish()
        roomRepository.setExiting(true)
        // After leaving: an owner posts the room id event. A visitor from source 35 whose exit
        // reason is 2 or 12, in a normal room, after more than 3 minutes, gets the song tab
        // opened. Any BrowserActivity on top is closed before the room activity is asked to
        // finish.
        val finishAction = Runnable {
            if (isOwner()) {
                /** 房主退出直播间后，发送房间 ID 事件 **/
                EventBusHelper.instance.post(RoomIdHolder(roomId))
            } else if (visit_source == 35) {
                // 普通房间且时长足够时，退出后打开 K 歌 tab
                if ((finishReason == 2 ||
                            finishReason == 12) &&
                    isTimeEnough() && isNormalRoom()
                ) {
                    openUrlLiveData.postValue("local://root?tab=song_ktv")
                }
            }
            if (KaraBaseActivity.currentActivity is BrowserActivity) {
                KaraBaseActivity.currentActivity?.finish()
            }
            finishLiveRoomActivity.postValue(true)
        }

        // exitRoom returns false when an exit already completed or an owner's websocket exit
        // fails; that result only matters on the waiting path.
        return if (needWait) {
            val isSuccess = exitRoom(closeType, finishReason)
            if (isSuccess) {
                finishAction.run()
            }
            isSuccess
        } else {
            exitRoom(closeType, finishReason)
            finishAction.run()
            true
        }
    }

    @get:JvmName("trafficRewardResultValue")
    val trafficRewardResult: LiveData<KtvBoxItemReward2> = DynamicLiveData<KtvBoxItemReward2>(Event.LIVE_ROOM_TRAFFIC_REWARD_BOX_OPEN)

    /**
     * Called when a feed preview is tapped to enter. Logged-out users are sent to login unless the
     * auth policy is 3; a null status also sends them to login. Square pages log a room click that
     * carries the refer map's log_extra. The preview then exits with close type 10, and
     * feedRoomExited is set on the main thread.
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
                getReferMap()?.get("log_extra")?.let { params["log_extra"] = it }
                AppLog.logEvent("ktv_room", "room_click", params)
            }
            exitRoom(10)
            feedRoomExited.value = true
        }
    }

    /**
     * Clears only the private entrance state, which checkShowLoungePetAdoptGuide reads;
     * currentLoungePetEntranceFlow keeps its last bean.
     */
    fun finishLoungePetEntrance(){
        viewModelScope.launchCoroutine {
            _currentLoungePetEntrance.emit(null)
        }
    }

    /**
     * Starts the save window that onSaveFinished ends, turns echo off, restores the avatar's
     * default pose and stops sending song progress over SEI. The song keeps the MV duration of the
     * sing session (0 when unknown).
     */
    fun finishSinging() {
        uploadPureVoice()
        LiveRoomLog.logFinishSinging()
        isSavingSong = true
        saveSingCompleted.postMainLiveValue(false)
        updateIsEchoEnable(false, "finishSinging")
        getPokePlayer().setEcho(false)
        if (getAvatarSession().isAvatarPlayWay()) {
            getAvatarSession().avatarControl.setEnable(
                    true, AvatarSession.getDefault(), finishSing = true)
        }
        getCurrentSong()?.localMvDuration = getSingSession().mvDurationLiveData.value ?: 0L
        stopSendSongProgressSEIMessageJob()
        // A singer who is neither presenter nor owner leaves the song mic: on a chat mic the role
        // returns to 2, and the accompaniment is switched off before micOff. An owner or presenter
        // who is singing only stops the BGM and stays on the mic.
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

    /**
     * A null uid does nothing. The follow is logged when it is sent, not when the server confirms
     * it; request errors are ignored.
     */
    fun followUser(uid: String?, callback: (() -> Unit)?) {
        uid ?: return
        roomRepository.followUserRequest(uid,
                { callback?.invoke() }, { })
        LiveRoomLog.logFollow(uid)
    }

    /**
     * The force actions below are for owners and presenters only. For anyone else they return
     * silently and the listener is never called.
     */
    fun forceChatMicMuteOff(toUid: String, listener: RequestListener? = null) {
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

    /**
     * The exit sequence: match-end log, room close log, the network leave, the stream exit, the
     * family record, then the repository release. It returns false when an exit had already
     * completed or an owner's websocket exit failed.
     */
    suspend fun exitRoom(closeType: Int, finishReason: Int = 0): Boolean {
        if (isExit) {
            return false
        }
        LiveRoomLog.logExitRoom(closeType, roomPageType, finishReason)

        // A match's end is logged once per match id, using the id list that LiveRoomFragment
        // keeps.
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

        // The close log and stay tracking are only for normal rooms that were actually entered. A
        // traffic reward still held is cleared at the same time.
        if (isNormalRoom() && hasEnterRoom) {
            val room = roomRepository.currentRoom()
            LiveRoomLog.logRoomClose(rewardTipsClickNoQuitTime = rewardTipsClickNoQuitTime, liveRoom = room, roomType = getRoomType(),
                    isSendQuickCommnent = hasSendQuickComment,
                    isOwner = isOwner(),
                    isPresenter = isPresenter(),
                    closeType = closeType,
                    finishReason = finishReason,
                    isMatchMode = isMatchMode(),
                    matchSession = getMatchSession(),
                    referMap = getReferMap(),
                    roomLevel = getRoomLevel(),
                    giftId = trafficRewardResult.value?.giftId)

            if (trafficRewardResult.value?.giftId != null) {
                setTrafficReward(null)
            }

            // Stay length in whole seconds since the repository's enter time.
            AnalyticsTracker.trackRoomStay((System.currentTimeMillis() - roomRepository.getEnterTimeMillis()) / 1000)
            withContext(Dispatchers.Main) {
                if (isMeOnChatMic()) {
                    // Finish reason 6, which a websocket dismiss uses, is logged as room_close;
                    // every other reason as room_quit.
                    if (finishReason != 6) {
                        logChatMicOffEvent("room_quit", 0L)
                    } else {
                        logChatMicOffEvent("room_close", 0L)
                    }
                }
            }
        }

        // The network leave happens only after a successful join. A failed owner exit resets the
        // exiting flag and returns false before isExit is set, so the exit can be tried again.
        if (joinRoomSuccess) {
            if (isOwner()) {
                // Close type 5, used when the room is kept running, makes this exit run with
                // persistIdle false; any other close type sets it true.
                val success = wsExitRoom(persistIdle = closeType != 5)
                if (!success) {
                    roomRepository.setExiting(false)
                    return false
                }
            } else if (!isKickOff) {
                if (isNormalRoom()) {
                    roomRepository.leaveRoom()
                } else {
                    wsExitRoom()
                }
            }
        }

        countDownTimerManager.cancelRoomUpdateCheck()
        val allowedExitInThread = ClientConfigManager.getAllowedExitInThread()
        if (allowedExitInThread == 1 || allowedExitInThread == 3) {
            // Leave the stream on a background thread when the config allows it
            withContext(Dispatchers.IO) {
                streamExitRoom()
            }
        } else {
            streamExitRoom()
        }
        // The family stay and song counts are written back to the database on every completed exit
        // from a family room where they are tracked.
        if (enableFamilyStayDurationAndSingCountRecord()) {
            saveFamilyRoomRecord()
        }
        // The repository is released before isExit is set; a failure earlier leaves both
        // untouched.
        roomRepository.release()
        isExit = true
        return true
    }

    val jankReducerFloatWindowShowLiveData: LiveData<Boolean> get() = _jankReducerFloatWindowShowLiveData

    val bannerAutoScroll: StateFlow<Boolean> get() = _bannerAutoScroll

    val diamondViewShow: StateFlow<Boolean> get() = _diamondViewShow

    val giftChangedListener: GiftManager.GiftChangeListener = GiftChangeListener(this)

    val currentLoungePetEntranceFlow = MutableStateFlow<KtvPetEntranceBean?>(null)

    val avatarDS: AvatarHttpDataSource
        get() = roomRepository.avatarDataSource

    /**
     * The chat mic list is read from the repository on each access, not cached here.
     */
    fun getChatMicList() = chatMicList
    @get:JvmName("chatMicListValue")
    val chatMicList: List<RoomChatMic>?
        get() = roomRepository.getChatMics()

    @get:JvmName("chatMicRemainCountValue")
    val chatMicRemainCount: Int
        get() = roomRepository.chatMicRemainCount
    fun getChatMicRemainCount() = chatMicRemainCount
    /** The number of chat mics, counting the account once (CountChatMicsCoroutine). */
    private suspend fun countChatMicsCoroutine(): Int = CountChatMicsCoroutine(this)()
    // The monster's promote lottery state (-1 when none), held with the room's monster flows.
    val monsterPromoteLotteryFlow get() = roomRepository.getMonsterFlows().monsterPromoteLotteryFlow
    // Whether the mic of the current singer is muted (the repository's state).
    val isMute: Boolean get() = roomRepository.isMute

    // A visit from a room level event (visit source 32): the room's level, emitted once and shown.
    private fun is_level_event(): Flow<RoomLevel> =
        flow { roomLevel?.let { emit(it) } }.onEach { roomLevelLiveData.postValue(it) }

    // The mic of the song being sung: its user streams it (the wheel game is played for them).
    private val currentSongSinger: Current? get() = roomRepository.getCurrentMic()
    // The room is open to all (not a private room, auth policy 2).
    private val isInPublicRoom: Boolean get() = !roomRepository.isPrivateRoom()
    // A family room: the fan club of its members.
    private fun isFanClub(): Boolean = isFamilyRoom()

    fun getCurrentSong() = currentSong
    @get:JvmName("currentSongValue")
    val currentSong: Song?
        get() = roomRepository.currentSong

    val enterTime: Long
        get() = roomRepository.enterTime

    fun getFamily() = family
    @get:JvmName("familyValue")
    val family: Family?
        get() = roomRepository.family

    val familyCanApply: Boolean
        get() = roomRepository.familyCanApply

    fun getFamilyId() = familyId
    @get:JvmName("familyIdValue")
    val familyId: Long
        get() = roomRepository.familyId

    /**
     * targetId is passed on as the scene argument of requestFamilyInfo.
     */
    suspend fun getFamilyInfo(targetId: String) {
        requestFamilyInfo(targetId)
    }

    val familyRelation: FamilyRelation?
        get() = roomRepository.familyRelation

    val familyUnreadApplyCount: Int
        get() = roomRepository.familyUnreadApplyCount

    /**
     * A failed request posts null, so observers must expect a null entry.
     */
    fun getGameEntry() {
        roomRepository.requestGameEntry({ response: GameEntryData ->
            gameData.postValue(response)
        }, { _: Throwable ->
            gameData.postValue(null)
        })
    }

    /**
     * The change listener is set before the request so the answer reaches it; the gifts requested
     * are those of the lounge scene for this room and room type.
     */
    fun getGiftInfo() {
        GiftManager.instance.setChangeListener(giftChangedListener)
        // Gift list for the lounge scene of this room
        GiftManager.instance.requestUserGifts("lounge", getRoomId(), roomType = getRoomType().toString())
    }

    fun getIsEchoEnable(): Boolean {
        return roomRepository.isEchoEnable
    }

    fun getIsEchoOn(): Boolean {
        return roomRepository.isEchoOn
    }

    fun getIsMute(): Boolean {
        return roomRepository.isMute
    }

    val joinRoomSuccess: Boolean
        get() = roomRepository.joinRoomSuccess

    val lastPlayWayTypeChangedTime: Long
        get() = roomRepository.lastPlayWayTypeChangedTime

    val liveMode: Int
        get() = roomRepository.liveMode

    val liveMoodEffect: Int
        get() = roomRepository.liveMoodEffect

    /** Read by the pet collectors: the lounge pet entrance is fetched again. */
    val loungePetEntrance: Unit
        @JvmName("refetchLoungePetEntrance") get() = getLoungePetEntrance()

    /** A mode switch the user asked for: checked first, answered to nobody. */
    fun switchToMode(mode: Int, fromUser: Boolean) = switchToMode(mode, object : RequestListener {}, fromUser)

    /**
     * Fetches the pet entrance for the owner's uid and emits the bean to both the public flow and
     * the private one that the guide check reads; errors are ignored.
     */
    fun getLoungePetEntrance() {
        viewModelScope.launchCoroutine {
            val response = petRepository.fetchLoungePetEntrance(getOwnerUid())
            handleResponse(response, { bean: KtvPetEntranceBean ->
                currentLoungePetEntranceFlow.emit(bean)
                _currentLoungePetEntrance.emit(bean)
            }, { })
        }
    }

    override val matchGameRefer: String?
        get() {
            val referMap = getReferMap()
            return referMap?.get("match_game_refer")
        }

    /** 房间顶部偏移量 */
    fun getOffset(): Int {
        // A Nexus 6 always gets 30. Any other model gets 146 only when the config blacklist does
        // not start with "all", the model is not listed and the diagonal is at least 10 inches; a
        // missing blacklist passes both list checks. An unlisted 10.1-inch tablet gets 146, a
        // 6-inch phone 0.
        val model = Build.MODEL
        return if (Build.MODEL == "Nexus 6") {
            30
        } else {
            val roomTopOffsetPadBlackList =
                ClientConfigManager.config.house?.roomTopOffsetPadBlackList
            val offset = if (roomTopOffsetPadBlackList?.getOrNull(0) != "all"
                && roomTopOffsetPadBlackList?.contains(model) != true
                && screenSize.value >= 10) 146 else 0
            offset
        }
    }

    fun getMatchGameState() = matchGameState
    @get:JvmName("matchGameStateValue")
    val matchGameState: MatchState?
        get() = roomRepository.matchGameState

    val matchPlayers: List<LiveMGMatchPlayer>?
        get() = roomRepository.matchPlayers

    override val matchRoomOwner: User?
        get() = owner

    val matchRoundState: MatchState?
        get() = roomRepository.matchRoundState

    val showAvatarAwardGiftReceive: SharedFlow<Pair<AvatarClothesEggDetailBean, Int>> = MutableSharedFlow()

    val sendGiftResultLiveData = MutableLiveData<LiveRoomSendGiftResult>()

    val seriesGiftInfoLiveData: LiveData<SeriesGiftInfo> = DynamicLiveData<SeriesGiftInfo>(Event.LIVE_ROOM_SHOW_SERIES_TAB)

    val remainTime: Long get() = roomRepository.remainTime

    fun getPlayWayType() = playWayType
    @get:JvmName("playWayTypeValue")
    val playWayType: Int get() = roomRepository.playWayType

    val micUserMulti: Current? get() = roomRepository.micUserMulti

    fun getRoomMicId() = roomMicId
    @get:JvmName("roomMicIdValue")
    val roomMicId: Long get() = roomRepository.roomMicId

    fun getRoleMicState() = roleMicState
    @get:JvmName("roleMicStateValue")
    val roleMicState: Int get() = roomRepository.roleMicState

    val receivedVipGift: Boolean
        get() = roomRepository.receivedVipGift

    fun getOwnerUid() = ownerUid
    @get:JvmName("ownerUidValue")
    val ownerUid: String
        get() = roomRepository.ownerUid

    val paramMap: HashMap<String, String>?
        get() = roomRepository.paramMap

    fun getReferMap() = referMap
    @get:JvmName("referMapValue")
    val referMap: HashMap<String, String>?
        get() = roomRepository.referMap

    val meChatMicStatus: Int
        get() = roomRepository.meChatMicStatus

    fun getOwner() = owner
    @get:JvmName("ownerValue")
    val owner: User?
        get() = roomRepository.owner

    val ownerCurrentSong: Song
        get() = roomRepository.ownerCurrentSong

    fun getPresenter() = presenter
    @get:JvmName("presenterValue")
    val presenter: User?
        get() = roomRepository.presenter

    fun getRoomLevel() = roomLevel
    @get:JvmName("roomLevelValue")
    val roomLevel: RoomLevel?
        get() = roomRepository.roomLevel

    val roomNid: Long
        get() = roomRepository.roomNid

    fun getRoomStatus() = roomStatus
    @get:JvmName("roomStatusValue")
    val roomStatus: LiveRoomStatus?
        get() = roomRepository.roomStatus

    fun getRoomType() = roomType
    @get:JvmName("roomTypeValue")
    val roomType: Int
        get() = roomRepository.roomType

    @get:JvmName("roomUsersValue")
    val roomUsers: List<RoomUser>?
        get() = roomRepository.roomUsers
    fun getRoomUsers() = roomUsers

    /** 当前真实的静音状态 */
    val realMuteState: Boolean?
        get() = if (isSingerMicState(roleMicState) && !hasCurrent()) {
            // Singing state with nobody on the song mic counts as unmuted.
            false
        } else if (isMeOnMic() && isSingerMicState(roleMicState)) {
            getIsMute()
        } else if (isMeOnChatMic()) {
            // On a chat mic, the status of my own entry in the chat mic list decides.
            isMicMuted(chatMicList?.firstOrNull { AccountManager.isMe(it?.user?.uid) }?.micStatus)
        } else {
            // Null when this user is on no mic, so the mute state does not apply.
            null
        }

    private val monsterDestroyLevelLiveData: LiveData<Int> = DynamicLiveData<Int>(Event.LIVE_ROOM_MONSTER_DESTROY_LEVEL)

    val monsterStatusLiveData: LiveData<RoomState> = DynamicLiveData<RoomState>(Event.LIVE_ROOM_MONSTER_START_STOP_STATUS)

    val quickGiftViewUpdateLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val relationsOnMic: SharedFlow<ArrayMap<String, Int>> = MutableSharedFlow()

    val newRoomTipShowFinish: StateFlow<Boolean> = MutableStateFlow(false)

    val singPitch: Int
        get() = roomRepository.singPitch

    fun getSongPlayType() = songPlayType
    @get:JvmName("songPlayTypeValue")
    val songPlayType: Int
        get() = roomRepository.songPlayType

    val showTopMenu:Triple<Boolean, Boolean, Boolean>
        get() = roomRepository.showTopMenu

    val toastFlow: SharedFlow<Pair<String?, Int?>>
        get() = roomRepository.tipFlow

    val trafficIsShow: Boolean
        get() = roomRepository.trafficIsShow

    val upTime: Long
        get() = roomRepository.upTime

    fun getWalletPackets(){
        roomRepository.getWalletPackets()
    }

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

    fun getUpdateFujiMountainView(): MutableLiveData<String> = updateFujiMountainView

    val userForSendGift
        get() = roomRepository.userForSendGift

    val userMicReqType
        get() = roomRepository.userMicReqType

    fun getTopUserLiveData(): MutableLiveData<List<User>> = topUserLiveData

    fun getTrafficIsShowLiveData(): MutableLiveData<Boolean> = trafficIsShowLiveData

    fun getTrafficRewardResult(): LiveData<KtvBoxItemReward2> = trafficRewardResult

    fun getTrafficBoxRemainTime(): MutableLiveData<Long> = trafficBoxRemainTime

    fun getTrafficListDismissShowBox(): LiveData<String> = trafficListDismissShowBox

    fun getTrafficBoxPreOpen(): MutableLiveData<TrafficPreOpen> = trafficBoxPreOpen

    fun getToolbarChangedFlow(): MutableSharedFlow<Boolean> = toolbarChangedFlow

    fun get_bottomBg(): MutableStateFlow<Boolean> = _bottomBg

    val singerTopMenuUiState: SharedFlow<Boolean?> get() = _singerTopMenuUiState

    fun getUserMicReqTypeLiveData(): MutableLiveData<Int> = userMicReqTypeLiveData

    fun inviteNextUserMicOn(){
        roomRepository.inviteNextUserMicOn()
    }

    /**
     * Family rooms (type 2) join by family id. Other rooms pass the time-limit gift flag, whether
     * the entry came from the play box, "room_match" for visit source 39, the on_mic_op from the
     * refer map and the param map. In all cases the join type is 1 for a first join;
     * httpRejoinRoom uses 2.
     */
    @SuppressLint("CheckResult")
    fun httpJoinRoom() {
        LiveRoomLog.logHttpJoin(roomId, owner, roomType)

        if (roomType == 2) {
            roomRepository.httpJoinFamilyRoom(familyId, 1)
        }
        else {
            // on_mic_op falls back to 2 when it is absent or not a number: "1" gives 1, "x" gives
            // 2.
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
     * Run by onSocketConnected after the socket reconnects. It sends fewer arguments than the
     * first join, with join type 2.
     */
    @SuppressLint("CheckResult")
    fun httpRejoinRoom() {
        LiveRoomLog.logHttpRejoin(roomType)

        if (roomType == 2) {
            roomRepository.httpJoinFamilyRoom(familyId, 2)
        }
        else {
            roomRepository.httpJoinRoom(
                    fromPlayBoxEntry = referMap?.get("from_play_box_entry") == "1",
                    joinType = 2,
            )
        }
    }

    // 匹配玩法下交给匹配会话处理
    suspend fun handleOtherMsg(command: Int, dataJson: JSONObject) {
        // Messages for any other play-way type are dropped.
        if (playWayType == 1) {
            matchSession.handleMatchMessage(command, dataJson)
        }
    }

    fun getUpTimeLiveData(): MutableLiveData<Long> = upTimeLiveData

    /**
     * Does nothing unless both uid and family id are given; request errors are swallowed.
     */
    fun inviteToFamily(uid: String?, familyId: Long?) {
        if (uid != null && familyId != null) {
            launchInCoroutine(onError = {}) {
                familyRepository.fetchAdmin(uid, familyId)
            }
        }
    }

    /**
     * Owners and presenters start the invite-next timer only while this is true.
     */
    private var isShowInviteNextDialog = false

    fun isKickOff() = isKickOff

    fun isExit(): Boolean {
        return isExit
    }

    fun isShowInviteNextDialog(): Boolean {
        return isShowInviteNextDialog
    }

    /**
     * Room type 1 sets the presenter through a room info update; other room types send a presenter
     * invite. removePresenter mirrors this with an empty uid.
     */
    fun inviteToPresenter(uid: String) {
        if (roomType == 1) {
            roomRepository.updateRoomInfo(roomId, presenterUid = uid)
        } else {
            roomRepository.invitePresenter(uid)
        }

    }

    fun isCurrentMicUser(uid: String): Boolean {
        return currentMicUser?.user?.equalUid(uid) == true
    }

    fun isEchoEnableLiveData(): MutableLiveData<Boolean> {
        return isEchoEnableLiveData
    }

    fun isEchoOnLiveData(): MutableLiveData<Boolean> {
        return isEchoOnLiveData
    }

    @get:JvmName("isFamilyCreatorValue")
    val isFamilyCreator: Boolean get() = isFamilyCreator()
    /**
     * Family cell types as compared here: 20 is the creator and 10 a manager. isInFamily counts a
     * null type or any value other than 0 as membership.
     */
    fun isFamilyCreator(): Boolean {
        return familyRelation?.cellType == 20
    }

    @get:JvmName("isFamilyManagerValue")
    val isFamilyManager: Boolean get() = isFamilyManager()
    fun isFamilyManager(): Boolean {
        return familyRelation?.cellType == 10
    }

    @get:JvmName("isFamilyRoomValue")
    val isFamilyRoom: Boolean get() = isFamilyRoom()
    fun isFamilyRoom(): Boolean = family != null

    @get:JvmName("isManagerValue")
    val isManager: Boolean get() = isManager()
    fun isManager(): Boolean {
        return isPresenter() || isOwner()
    }

    // 1: mic taken manually
    fun isMatchGetMicByManual(): Boolean = matchSession.getMicWayLiveData.value == 1

    /**
     * Checks the current account, or its fallback uid when logged out, against presenter and
     * owner.
     */
    override val isMatchManager: Boolean
        get() = isManager(AccountManager.getCurrentUidOrFallback())

    @get:JvmName("isMatchModeValue")
    val isMatchMode: Boolean get() = isMatchMode()
    fun isMatchMode(): Boolean = playWayType == 1

    fun isMatching(): Boolean = isMatchMode() && matchGameState is MatchState.MatchStart

    fun isMeMute(): Boolean {
        return isMeMute
    }

    fun isMeOnAnyMic() = isMeOnMic() || isMeOnChatMic()

    @get:JvmName("isMeOnChatMicValue")
    val isMeOnChatMic: Boolean get() = isMeOnChatMic()
    fun isMeOnChatMic() = roomRepository.isMeOnChatMic()

    @get:JvmName("isMeOnMicValue")
    val isMeOnMic: Boolean get() = isMeOnMic()
    fun isMeOnMic() = roomRepository.isMeOnMic()

    fun isMuteLiveData(): MutableLiveData<Boolean> {
        return isMuteLiveData
    }

    @get:JvmName("isNormalRoomValue")
    val isNormalRoom: Boolean get() = isNormalRoom()
    fun isNormalRoom() = roomPageType == RoomPageType.NORMAL

    /**
     * Returns true whenever the user is logged out, even when there is no activity to start the
     * login screen from.
     */
    fun isNotLoginAndJump(activity: FragmentActivity?): Boolean {
        if (!AccountManager.isLoggedIn) {
            val map = HashMap<String, String>()
            if (activity != null) {
                LoginActivity.start(activity, "live_room", map, finishAfterLogin = false)
            }
            return true
        }
        return false
    }

    fun isOnChatMic(uid: String) = roomRepository.isOnChatMic(uid)

    /**
     * A null user is never the owner.
     */
    fun isOwner(user: User?): Boolean = user != null && TextUtils.equals(user.uid, owner?.uid)

    fun isOwnerOffline(): MutableLiveData<Boolean> {
        return isOwnerOffline
    }

    fun isOwnerOnChatMic() = roomRepository.isOwnerOnChatMic()

    fun isOwnerOnMic() = roomRepository.isOwnerOnMic()

    @get:JvmName("isOwnerSingingValue")
    val isOwnerSinging: Boolean get() = isOwnerSinging()
    /**
     * All three must hold: owner, the current song set to auto-play in the room, and role state 3.
     */
    fun isOwnerSinging(): Boolean {
        return isOwner() && currentSong?.autoPlayInLiveRoom == true && roleMicState == 3
    }

    fun isPause(): Boolean {
        return isPause
    }

    @get:JvmName("isPresenterValue")
    val isPresenter: Boolean get() = isPresenter()
    fun isPresenter(): Boolean = AccountManager.isSameUser(presenter)

    fun isPresenterOnChatMic(): Boolean {
        if (presenter?.uid.isNullOrBlank()) {
            return false
        }
        return chatMicList?.find {
            it?.user?.uid == presenter?.uid
        } != null
    }

    fun isPresenterOnMic(): Boolean {
        return currentMicUser?.user?.equalUid(presenter?.uid) == true
    }

    /**
     * Room roles as compared here: 2 is an admin and 1 a member.
     */
    fun isRoomAdmin(): Boolean {
        return roomLevel?.role == 2
    }

    fun isRoomFree() = roomRepository.isRoomFree()

    fun isRoomFreeLiveData(): MutableLiveData<Boolean> {
        return isRoomFreeLiveData
    }

    fun isRoomMember() = roomLevel?.role == 1

    fun isRoomSinger() = roomLevel?.isSinger == true

    @get:JvmName("isSquareFeedRoomValue")
    val isSquareFeedRoom: Boolean get() = isSquareFeedRoom()
    fun isSquareFeedRoom() = roomPageType == RoomPageType.SQUARE

    @get:JvmName("isFeedRoomValue")
    val isFeedRoom: Boolean get() = isFeedRoom()
    fun isFeedRoom() = roomPageType == RoomPageType.FEED

    /**
     * More than 3 minutes (180000 ms) since the join timestamp; an unset timestamp of 0 gives
     * false. Joined 200 s ago gives true, 120 s ago false.
     */
    fun isTimeEnough(): Boolean =
        roomRepository.getJoinTimestamp() > 0 && (System.currentTimeMillis() - roomRepository.getJoinTimestamp()) > 3 * 60 * 1000

    override fun joinMatchRooms(roomIds: List<String>) {
        return roomRepository.joinMatchRooms(roomIds)
    }

    fun kickOff(uid: String, success: Function0<Unit>) {
        roomRepository.kickOff(uid, ActionCallback(success))
    }

    /**
     * The match and normal modes log the mic-off differently, the match form without a type.
     */
    fun logChatMicOffEvent(type: String, duration: Long) {
        if (isMatchMode()) {
            logMatchChatMicOffEvent(duration)
        } else {
            logNormalChatMicOffEvent(type, duration)
        }
    }

    /**
     * In normal mode the mic count is computed on the main thread before logging, and the log runs
     * in a coroutine, so it comes slightly after the event.
     */
    fun logChatMicOnEvent(type: String) {
        if (isMatchMode()) {
            LiveRoomLog.logMatchMicOn(roomId, owner, roomLevel, matchId)
        } else {
            launchInCoroutine {
                // countChatMicsCoroutine counts the account once even when it appears on several
                // mics.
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
            val resp = loungeRepository.applyLoungeMember(loungeId, reason)
            unwrapHttpResponse(
                    resp, LoungeApplyResultHandler(this@LiveRoomViewModel), LoungeApplyErrorHandler)
        }
    }

    fun loungeMemberInviteOperate(loungeId: Long, inviteId: Int, operate: Int) {
        launchInCoroutine {
            val resp = loungeRepository.replyLoungeMemberInvite(loungeId, inviteId, operate)
            unwrapHttpResponse(
                    resp, RoomRoleUpdateHandler(operate, this@LiveRoomViewModel), OperateErrorToastHandler)
        }
    }

    /**
     * A null match state also counts as after prepare here.
     */
    fun matchAfterPrepare(): Boolean {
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

    /**
     * The mic-on timeout started here is cancelled by onPublished or by micOnOpt once the stream
     * is live.
     */
    fun micOn(playType: Int) {
        roomRepository.micOn(playType)
        countDownTimerManager.startMicOnTimeout()
    }

    /**
     * The song mic takes precedence over the chat mic; a user on neither mic is ignored.
     */
    fun mute(isNewMute: Boolean) {
        LiveRoomLog.logMute(getIsMute(), isMeMute, isNewMute, chatMicList)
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

    /**
     * Changes only the local mute through muteOpt; nothing is sent to the server.
     */
    fun muteForMatchGame(isMute: Boolean) {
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
        // The local mute changes first, then the server is told to mute or unmute the song mic.
        muteOpt(isNewMute, "mute_for_sing")
        if (isNewMute) {
            roomRepository.muteSingMic()
        } else {
            roomRepository.unmuteSingMic()
        }
    }

    /**
     * Returns when the state is unchanged. Otherwise it switches the player's microphone through
     * onMuteChanged, on when not muted, and then stores the new state.
     */
    fun muteOpt(isMute: Boolean, from: String?) {
        if (isMeMute == isMute) {
            return
        }
        LiveRoomLog.logMuteOpt(isMute, isMeMute, from)
        liveController.onMuteChanged(isMute)
        isMeMute = isMute
    }

    /**
     * A loss of focus (transient, duckable or permanent) starts the audio focus timer and a gain
     * cancels it; any other focus value is only logged.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        runIfAppFlag {
            val tag = Logger2.tag("live_room_viewmodel")
            DebugLog.d(tag, "onAudioFocusChange $focusChange")
        }
        LiveRoomLog.logFocusChange(focusChange)
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS -> {
                countDownTimerManager.startAudioFocusTimer()
                if (App.isDebug()) {
                    val tag = Logger2.tag("live_room_viewmodel")
                    DebugLog.d(tag, "audio focus lose")
                }
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                countDownTimerManager.cancelAudioFocusTimer()
                if (App.isDebug()) {
                    val tag = Logger2.tag("live_room_viewmodel")
                    DebugLog.d(tag, "audio focus gain")
                }
            }
        }
    }

    /**
     * Runs the mic-off cleanup unless this user is also on the song mic, and resets the chat mic
     * request status to 0. Play-way type 1 with a passive removal toasts listen_type_off_mic;
     * every other case the generic chat-off text.
     */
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

    /**
     * Uses the song mic user, or the multi-mic user when there is none; onClickUser ignores a
     * null.
     */
    fun onClickCurrentUser() {
        val currentUser = getCurrentMicUser()
        val targetUser = currentUser?.user ?: micUserMulti?.user
        onClickUser(targetUser)
    }

    fun onClickUser(user: User?) {
        user ?: return
        // Another user, or anyone during an active match, opens the user card. For myself: singing
        // with nobody on the song mic, singing on the song mic, or a chat mic with no song mic
        // user opens the singer's top menu with its first two switches on; otherwise my own card.
        if (getMatchSession().isMatchActive() || AccountManager.isDifferentUser(user)) {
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

    /**
     * Synchronized with the other player callbacks, so the song's end is not handled while a
     * prepare or error is.
     */
    @Synchronized
    override fun onCompleted() {
        uploadPureVoice()
        LiveRoomLog.logPlayCompleted()
        setSongSkill()
        updateIsEchoEnable(false, "onCompleted")
        getPokePlayer().setEcho(false)
        getSingSession().getSingState().postValue(SingState.PAUSE)
        // Clears every pending post on the sing handler, including a delayed start that startSing
        // scheduled.
        getSingSession().getHandler().removeCallbacksAndMessages(null)
        singCompleteLiveData.postValue(true)
        if (getAvatarSession().isAvatarPlayWay()) {
            getAvatarSession().avatarControl
                .setEnable(true, AvatarSession.getDefault(), finishSing = true)
        }
        // An owner or presenter still in singing state 3 stops the BGM at the song's end.
        if (getRoleMicState() == 3 && (isPresenter() || isOwner())) {
            stopBgm()
        }
    }

    /**
     * Synchronized like the other player callbacks. The error message comes from the errorMsg
     * entry, or the code when that is missing.
     */
    @Synchronized
    override fun onError(errorCode: Int, jsonMapStr: HashMap<String, String>) {
        val msg = jsonMapStr["errorMsg"] ?: "$errorCode"
        LiveRoomLog.logSingError(msg)
        // The four native errors listed are only logged; any other code opens the sing error
        // dialog.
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

    /**
     * Tells the repository whether the stream failed, then marks the stream as not live.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLiveRoomDestroy() {
        roomRepository.withStream(streamFailed)
        onLive = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLiveRoomPause() {
        isPause = true
    }

    /**
     * Audio focus is requested again on resume only when this user is on a mic.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLiveRoomResume() {
        isPause = false
        if (isMeOnAnyMic()) {
            AudioUtils.requestAudioFocus(App.get(), this)
        }
    }

    /**
     * Turns a dismiss that arrived while the room was in the foreground into a finish with reason
     * 6, then clears both saved values so it fires once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLiveRoomStart() {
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
        // A failed prepare sets the record override flag and closes the player with stopToWhat 2.
        if (!success) {
            SingRecordConfig.recordOverride = true
            closePlayer(2)
            LiveRoomLog.logSingError("prepare failed")
            return
        }
        LiveRoomLog.logPrepared(success)
        // Playback starts only with audio focus; without it the close is posted to the sing
        // handler. On start, volumes are set as fractions of 100 (recordMusic 80 becomes 0.8), the
        // pitch silence threshold is 200, the guide track is off and the accompaniment track is on
        // only when there is a current song.
        if (AudioUtils.requestAudioFocus(App.get(), this)) {
            getPokePlayer().start()
            getPokePlayer().setEcho(useEcho())
            // The effect is picked by the saved position in the preview adapter's list, so that
            // position must be within the list.
            val songEffectList = SongEffectPreviewAdapter.audioEffects
            with(AudioParameter) {
                setEffect(
                    songEffectList[effectPosition].id,
                    effectPosition
                )
                setAccVolume(recordMusic / 100.0f)
                setVocalVolume(recordVoice / 100.0f)
            }
            getPokePlayer().setPitchSilenceThreshold(200)
            getPokePlayer().setPitch(singPitch.toFloat())
            getPokePlayer().switchTrack(PokePlayer.SingTrack.GUIDE, false)
            getPokePlayer().switchTrack(PokePlayer.SingTrack.ACC, getCurrentSong() != null)
            getPokePlayer().switchMicPhoneOn(!isMeMute)
            getSingSession().getSingState().postValue(SingState.PRE_SING_PAUSE)
            getCurrentSong()?.let {
                // stopToWhat 1 means this prepare follows a restart. Singing starts on the sing
                // handler and seeks to the session's elapsed time.
                if (stopToWhat == 1) {
                    LiveRoomLog.logPreparedButStopToRestart()
                    getSingSession().getHandler().post {
                        startSing(it, getSingSession().canScore())
                        getPokePlayer().seekTo(getSingSession().elapsedTime(), 0L)
                    }
                } else {
                    startSing(it, getSingSession().canScore())
                }
            } ?: run {
                LiveRoomLog.logCurrentSongNull()
            }
            sPlayerRealStart = true
        } else {
            getSingSession().getHandler().post { closePlayer(2) }
        }
        // The record latency is posted whether or not the player started.
        midiLatency.postValue(getPokePlayer().recordLatency)
    }

    /**
     * A planet id with the dialog flag opens that dialog, and a rank id with rank text updates the
     * banner. A bottom alert posts the reward dialog, but when the owner is unknown the return
     * inside the Triple leaves this method, so the rank dialog below is not posted either.
     */
    fun onRankChanged(dataString: JSONObject?, data: RoomRankData) {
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
                    roomRepository.getCurrentRoom()?.name ?: "", getOwner() ?: return
                )
            )
        }
        data.rankData.apply {
            this?.let { showRankDialog.postValue(Pair(it.dialogType, it)) }
        }
    }

    /**
     * Recorded audio goes to the Liver; when there is no Liver yet it is dropped.
     */
    override fun onReceiveAudioData(data: ByteArray) {
        roomRepository.getLiver()
            ?.sendAudioData(data)
    }

    /**
     * Blank messages are dropped; the others are parsed off the calling thread inside the view
     * model scope.
     */
    fun onReceiveAvatarSEIMessage(msg: String, userId: String?) {
        if (!msg.isBlank()) {
            viewModelScope.launchInScope { avatarSeiMessageTask(msg, userId) }
        }
    }

    // Parses an SEI message into avatar data (as the live page's avatar session does) and hands it
    // to the avatar session; malformed messages are dropped.
    private fun avatarSeiMessageTask(msg: String, userId: String?) {
        val avatarSEIData = try {
            app.avatar.AvatarSeiCodec.parseAvatarSeiData(JSONObject(msg))
        } catch (e: Exception) {
            null
        } ?: return
        avatarSession.onReceiveAvatarSEIMessage(avatarSEIData, userId)
    }

    /**
     * When the app is in the background the finish is posted at once. In the foreground the room
     * is exited with close type 12 and finish reason 6, and the tip and room are kept for
     * onLiveRoomStart.
     */
    suspend fun onReceiveWSDismiss(tip: String, room: LiveRoom?) {
        if (!App.isForeground()) {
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
        // Releases the social and lyric sessions and clears timers, flows and avatar data, then
        // resets the monster promote lottery to -1.
        socialSession.release()
        listenerLyricSession.release()
        clearStatus()
        LiveRoomLog.clearViewModel()
        with(roomRepository.getActivityState()) {
            monsterPromoteLotteryFlow.value = -1
        }
        // Several view models can hold the same repository. Only the last one clears it: a count
        // of 2 drops to 1 and keeps it, 1 drops to 0 and clears it.
        roomRepository.setRefCount(roomRepository.getRefCount() - 1)
        if (roomRepository.getRefCount() <= 0) {
            clearRoomRepository()
        }
    }

    /**
     * Only while singing (state 3): mute kept as it was, role back to 2, song cleared,
     * accompaniment off and player paused.
     */
    fun onRevokeMC() {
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
        // Ends the save window that finishSinging opened and posts that saving finished.
        LiveRoomLog.logFinishSaving()
        isSavingSong = false
        postMainLiveValue(saveSingCompleted, true)
        // A listener with no song mic role (neither 2 nor 3) closes the player; anyone else keeps
        // it for the next song.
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
        // Each display gift id animates as part of a series. The last item is chosen by the size
        // argument, not by the id list: ids a, b, c with size 3 mark c as last, while size 0 marks
        // none. Without display ids the gift animates alone.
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

    /**
     * After a reconnect, feed and square previews attach again and other pages rejoin over HTTP.
     * The bad network timer stops, and enterCheck runs again because a connected socket is one of
     * its conditions.
     */
    override fun onSocketConnected() {
        LiveRoomLog.logWebsocketConnected()
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsAttachRoom()
        } else {
            httpRejoinRoom()
        }
        countDownTimerManager.cancelBadNetworkTimer()
        // A connected socket is one of enterCheck's conditions, so entering may complete here.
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
        // The player is released asynchronously; in its callback stopToWhat chooses the follow-up,
        // and it is then set back to 0.
        sPlayerRealStart = false
        getSingSession().getSingState().postValue(SingState.STOP)
        // restartPlayer is posted to the sing handler rather than run inside the release callback.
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

    /**
     * Auth policy 3 lets logged-out users stay in the room; otherwise a logged-out user's room
     * finishes with reason 2 and the login text.
     */
    fun onUpdateInfo(room: LiveRoom) {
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
        trafficBoxRepository.openTrafficBox(txId, "ktv_room")
    }

    /**
     * 房主取消排麦
     */
    fun ownerCancelReqMic() {
        // Only owners and presenters. The song is dropped and the role goes to 2 when still on a
        // mic, or to 0 otherwise.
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
        // Focus is given up and scoring paused, but the player is not stopped, so resumePlayer can
        // continue.
        AudioUtils.abandonAudioFocus(App.get(), this)
        getPokePlayer().pause()
        getSingSession().getSingState()
            .postValue(SingState.PAUSE)
        KaraScoreNewEngine.getInstance().pauseEngine()
    }

    fun postGameEntryAck() {
        roomRepository.sendGameEntryAck()
    }

    /**
     * Emits inside the view model scope, so callers need not be in a coroutine.
     */
    fun postRoomFinish(roomFinish: RoomFinish) {
        Logger2.tag("test_jump").log("postRoomFinish " + roomFinish.reason)
        viewModelScope.launch { roomFinishedFlow.emit(roomFinish) }
    }

    /** Fetch dialog config from remote server.  */
    fun requestCommonDialog() {
        // Normal rooms only. The previous popup load and the wheel, special gift and how-to-play
        // jobs are cancelled first so they do not overlap a new round.
        if (!isNormalRoom()) {
            return
        }
        commonDialogDisposable?.dispose()
        wheelOfFortuneJob?.cancel()
        limitSpecialGiftJob?.cancel()
        matchGameHowToPlayPopupJob?.cancel()
        // From visit source 8 the lounge upgrade popup takes priority: the other dialogs load only
        // when the config has no old reward or the fetch fails.
        if (visit_source == 8) {
            // the lounge upgrade popup goes first; other dialogs only when it has no old reward or fails
            roomRepository.fetchRoomDialogConfig({
                if (it.oldReward == null) {
                    requestOtherDialogConfig()
                } else {
                    loungeUpgradePopLiveData.postMainLiveValue(it)
                }

            }, {
                requestOtherDialogConfig()
            })
        } else {
            requestOtherDialogConfig()
        }

    }

    /**
     * A room with no positive family id sends no request; failures toast the throwable.
     */
    suspend fun requestFamilyInfo(scene: String, success: ((Family) -> Unit)? = null) {
        val familyId = this.familyId
        if (familyId <= 0L) return
        val response = familyRepository.fetchFollowInfo(familyId, "lounge", scene)
        ResponseUnwrapper.unwrapHttpResponse(response,
            FamilyInfoHandler(this, success),
            ThrowableToastHandler)
    }

    /**
     * A null family id does nothing. The refer (empty when null) and the id go to the success
     * handler; exceptions are shown as a toast.
     */
    fun requestJoinOfficialFamily(familyId: Long?, refer: String?) {
        familyId?.let {
            this.launchInCoroutine(
                onError = ExceptionStringToast
            ) {
                val resp = familyRepository.joinFamily(it)
                ResponseUnwrapper.unwrapHttpResponse(resp,
                    FamilyAddSuccessHandler(this@LiveRoomViewModel, refer ?: "", familyId),
                    FamilyAddErrorHandler)
            }
        }
    }

    fun refuseChatMicInvite(inviteUid: String) {
        roomRepository.refuseChatMicInvite(inviteUid)
    }

    /**
     * Owners and presenters only; others return silently and the listener is not called.
     */
    fun refuseChatMicRequest(toUid: String, listener: RequestListener?) {
        if (!isOwner() && !isPresenter()) {
            return
        }
        roomRepository.refuseChatMicRequest(toUid, listener)
    }

    fun refuseMicOn() {
        roomRepository.refuseMicOn()
    }

    fun reqMicOn(song: Song, type: Int) {
        LiveRoomLog.logReqMicOn(song, type)
        roomRepository.requestMicOn(song.id, type)
    }

    /**
     * On the server's answer the request status becomes 1 (pending), the value that
     * checkAndRequestChatMic and cancelRequestChatMic test, and then the callback runs.
     */
    fun requestChatMicOnly(index: Int?, requestMicOnType: String?, callback: (() -> Unit)?, gameId: String? = null, roundId: String? = null, socialGameId: String? = null) {
        roomRepository.requestChatMicOn(index, requestMicOnType, gameId, roundId, socialGameId, object : RequestListener {
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                super.onResponse(raw, msg, data)
                updateMeChatMicStatus(1)
                callback?.invoke()
            }
        })
    }

    /**
     * Adds this stay, counted from enterTs, to today's total of the follow record and stores the
     * record as JSON in the tip_record preferences.
     */
    fun recordFollowStayDuration() {
        viewModelScope.launch { // 1. 读取已有的时长数据，并计算新的时长
            val currentTimeMillis = System.currentTimeMillis()
            val record = FollowGuideUtil.readFollowRecord()
            val duration = record["duration"]?.toLongOrNull() ?: 0L
            val todayKey = FollowGuideUtil.getTodayKey()
            // Today's record at 300000 ms with a 120000 ms stay becomes 420000 ms. A record from
            // another day restarts at 120000 ms with today's key.
            val newDuration = if (record["date"] == todayKey && currentTimeMillis > enterTs) {//如果之前的记录是今天的，且当前时间大于进入房间时间
                duration + currentTimeMillis - enterTs
            } else {
                // A record from another day is restarted with today's key and this stay alone; its
                // shown mark was for that day.
                record["date"] = todayKey
                record.remove("has_showed")
                System.currentTimeMillis() - enterTs
            }
            // 2. 更新时长数据
            record["duration"] = newDuration.toString()
            StoragePrefs.getPrefs("tip_record").edit()
                .putString("live_room_has_showed_follow", GsonUtils.gson.toJson(record)).apply()
        }
    }

    fun recordShowedSendDiamond() {
        viewModelScope.launch {
            RecordSendDiamondTip()
        }
    }

    /**
     * A chat mic status of 1 or 2 counts as muted; having no chat mic entry restores unmuted.
     */
    fun recoverMuteStateAfterMatch() {
        val recoverMuteByChatMic = chatMicList?.find { it?.user?.uid == AccountManager.currentUser?.uid }
            ?.let { it.micStatus.isOneOrTwo() } ?: false
        muteOpt(recoverMuteByChatMic, "recover_after_match_by_chat_mic")
    }

    fun reportGameEntryFlip(gameId: String) {
        roomRepository.reportGameEntryFlip(gameId)
    }

    fun reportSendGift(giftId: Long, giftCount: Int, uid: String, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?) {
        roomRepository.reportSendGift(giftId, giftCount, uid, groupId, isSummary, seriesGiftInfo)
    }

    fun releaseManagerAccess() {
        roomRepository.releaseManagerAccess()
    }

    /**
     * Room type 1 clears the presenter by updating room info with an empty uid; other room types
     * send a remove.
     */
    fun removePresenter() {
        if (roomType == 1) {
            roomRepository.updateRoomInfo(roomId, presenterUid = "")
        } else {
            roomRepository.removePresenter()
        }
    }

    /**
     * Starting to sing always unmutes the song mic. Otherwise the current mute state is read on
     * the main thread and applied again through muteOpt.
     */
    fun resetMuteStatus(startSing: Boolean) {
        if (startSing) {
            muteForSingMic(isNewMute = false)
        } else {
            launchInCoroutine {
                val lastMeMute = withContext(Dispatchers.Main) {
                    isMeMute
                }
                LiveRoomLog.logResetMuteStatus(lastMeMute, isMeMute, startSing)
                muteOpt(lastMeMute, "chat_mic_state_reset_$startSing")
            }
        }
        LiveRoomLog.logMicOnOptMute(isMeMute)
    }

    fun resetQuickGiftView() {
        quickGiftViewUpdateLiveData.postValue(false)
    }

    /**
     * Leaves the current room and clears the entered flag, the enter timeout, the traffic box
     * state and the match session. startNew calls it before loading the new room.
     */
    fun resetRoom() {
        roomRepository.leaveRoom()
        updateHasEnterRoom(false)
        countDownTimerManager.cancelEnterTimeout()
        trafficBoxPreOpen.value = null
        trafficBoxRemainTime.value = null
        needShowTrafficBoxOpenResult.value = false
        showTrafficBoxCountDown.postValue(false)
        matchSession.reset()
    }

    /**
     * Marks the song not complete, tells the repository singing stopped and resets the session's
     * progress.
     */
    fun resetSingState() {
        singCompleteLiveData.postValue(false)
        roomRepository.updateSingState(false)
        singSession.resetProgress()
        LiveRoomLog.logResetSingState()
    }

    /**
     * Saves the accompaniment position in the sing session and drops pending handler work, then
     * closes with stopToWhat 1 so onStopped schedules the restart.
     */
    @Synchronized
    fun restartPlayer() {
        LiveRoomLog.logRestartPlayer()
        singSession.handler.removeCallbacksAndMessages(null)
        singSession.setLastTimestamp(pokePlayer.accAudioCurPosition)
        closePlayer(1)
    }

    /**
     * Undoes pausePlayer: focus requested, playback resumed from the player's position, state
     * SINGING and scoring resumed.
     */
    fun resumePlayer() {
        AudioUtils.requestAudioFocus(App.context, this)
        pokePlayer.resume(0)
        singSession.singState.postValue(SingState.SINGING)
        KaraScoreNewEngine.getInstance().resumeEngine()
    }

    /**
     * room_id and owner_id are put first, so param map entries with the same keys replace them;
     * refer is always set last from the room log, and match_logic_type only when the refer map has
     * it.
     */
    fun roomLogExtras(): HashMap<String, String> {
        val result = hashMapOf("room_id" to (roomId ?: ""), "owner_id" to (ownerUid ?: ""))
        paramMap?.let { result.putAll(it) }
        result["refer"] = LiveRoomLog.getReferSource()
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

    fun sendGiftActually(giftId: Long, giftCount: Int) {
        // The room mic id when it is positive, otherwise the room nid: a mic id of 0 with nid 123
        // sends 123.
        val uidNid = if (roomMicId > 0) {
            roomMicId
        } else {
            roomNid
        }
        val transactionId = UUID.randomUUID().toString()
        val forUid = userForSendGift?.uid ?: ""
        // A fresh UUID names the transaction in both the request and the result. Success logs the
        // visit and posts a success result; failure posts a failed result with the throwable.
        // Family rooms send the duet flag 1.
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

    @SuppressLint("CheckResult")
    fun sendPaidGift(
        giftId: Long,
        selectUid: String?,
        otherParams: HashMap<String, String>?,
        success: (() -> Unit)?,
        fail: ((Throwable) -> Unit)?
    ) {
        // Target is selectUid, else the user chosen for gifting, else empty. If it resolves to the
        // current account, the first room user is used instead.
        var forUid = selectUid ?: (userForSendGift?.uid ?: "")
        if (forUid == AccountManager.instance.currentUidOrFallback) {
            forUid = roomUsers?.firstOrNull()?.user?.uid ?: ""
        }
        // With no target, a retry toast shows and neither callback runs.
        if (forUid.isBlank()) {
            App.context.toastMessage(App.context.getString(R.string.finish_retry), 0)
            return
        }
        val position = currentMicUser?.micId
        val transactionId = UUID.randomUUID().toString()
        // A paid gift always sends a count of 1 at the current mic's position.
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
        GiftManager.instance.sendPaidGift(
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

    /**
     * The slider value is scaled by the shared accompaniment gain before it reaches the player.
     */
    fun setAccVolume(volume: Float) {
        pokePlayer.setSingVolume(PokePlayer.SingType.ACC,volume * AudioParameter.accGain)
    }

    /**
     * Saves the headset echo choice, updates the repository and applies echo to the player only
     * when echo is both enabled and switched on.
     */
    fun setEcho(on: Boolean) {
        val edit = StoragePrefs.defaultPrefs.edit()
        edit.putBoolean("headset_echo_on", on)
        edit.apply()
        updateIsEchoOn(on)
        pokePlayer.setEcho(useEcho())
    }

    fun setEffect(effect: Int, position: Int) {
        // Positions past the end of the effect list are ignored: with 6 effects, position 6
        // returns.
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

    private val trafficListDismissShowBox: LiveData<String> = DynamicLiveData<String>(Event.LIVE_ROOM_REWARD_BOX_ID_ASSIGN, left = false)

    val _showAvatarAwardGiftReceive = MutableSharedFlow<Pair<AvatarClothesEggDetailBean, Int>>()

    private val _jankReducerFloatWindowShowLiveData: LiveData<Boolean> = DynamicLiveData<Boolean>(Event.SHOW_JANK_REDUCER_WINDOW, left = false)

    private val _bannerAutoScroll = MutableStateFlow(false)

    private val _diamondViewShow = MutableStateFlow(false)

    val _singerTopMenuUiState = MutableStateFlow<Boolean?>(true)

    val activityBannerData = hashMapOf<String, JSONObject>()

    private val _relationsOnMic = MutableSharedFlow<ArrayMap<String, Int>>()

    private val _loungePetAdoptGuideDialog = MutableSharedFlow<Long>()

    val loungePetAdoptGuideDialog = _loungePetAdoptGuideDialog.asSharedFlow()

    fun setLiveRoomData(e: LiveRoomDataEvent) {
        // A reservation while singing (state 3) is ignored.
        if(roleMicState.isCodeThree()) {
            LiveRoomLog.logSingingReserveSong()
            return
        }
        when (e.type) {
            // An MV becomes a song built from its fields with play type 2; a song keeps play type
            // 1. The current song is cleared first, so a null MV leaves no song and nothing
            // further happens.
            MediaType2.MV -> {
                updateSongPlayType(2)
                val mv = e.mv
                updateCurrentSong(null)
                if (mv != null) {
                    updateCurrentSong(Song().apply {
                        id = mv.mvId
                        localMusicPath = mv.localMvPath
                        localLyricPath = mv.localLyricPath
                        name = mv.title ?: ""
                        isHq = mv.mixType
                        aimMixType = mv.mixType
                        localMetadata = "ktv:mine"
                        phraseOffset = mv.phraseOffset
                    })
                }
                LiveRoomLog.logReqMv(mv)
            }

            MediaType2.SONG -> {
                updateSongPlayType(1)
                updateCurrentSong(e.song)
                LiveRoomLog.logReqSong(e.song)
            }
        }
        // Each reservation gets a new local record id, which updateMicUserMicOffState compares
        // later. Owners and presenters reserve directly with role 1; others request the mic.
        // Auto-play songs start at once.
        currentSong?.also {
            it.localRecordId = UUID.randomUUID().toString()
            if (isOwner() || isPresenter()) {
                updateRoleMicState(1)
                roomRepository postPresenterReserveSong it
            } else {
                reqMicOn(it, songPlayType)
            }
            if (it.autoPlayInLiveRoom) {
                startBgm()
            }
        }
    }

    fun setNewRoomTipShowFinish(isFinish: Boolean) {
        viewModelScope.launchCorByMain {
            _newRoomTipShowFinish.emit(isFinish)
        }
    }

    fun setParamMap(paramMap: HashMap<String, String>?) {
        roomRepository.setParamMap(paramMap)
    }

    /**
     * Stores the pitch only when it changed, but always applies it to the player, the current
     * song's tone and the scoring engine.
     */
    fun setPitch(value: Int) {
        if (singPitch != value) {
            updateSingPitch(value)
        }
        pokePlayer.setPitch(value.toFloat())
        currentSong?.also { song ->
            song.tone = value
        }
        KaraScoreNewEngine.getInstance().setPitchOffset(value)
    }

    fun setRecordValidForAvatarMode(valid: Boolean) {
        if (playWayType.isValueThree()) {
            pokePlayer.setRecordValidForAvatarMode(valid)
        }
    }

    fun setReferMap(referMap: HashMap<String, String>?) {
        roomRepository.setReferMap(referMap)
    }

    /**
     * Must be called before enterRoom and any page-type check, since roomPageType is lateinit.
     */
    fun setRoomPagetype(type: RoomMode) {
        roomPageTypeLiveData postMainLiveValue type
        roomPageType = type
    }

    fun setSite(site: String?) {
        roomRepository.setSite(site)
    }

    // Off while the player's skill list is replaced (setSongSkill).
    @Volatile
    private var enableSongSkill = true

    /**
     * Collects the skill events and the midi pitch list now, then on the sing handler replaces the
     * player's skill list and, when pitches exist, attaches the skills to the first unit before
     * giving the list to the scoring engine.
     */
    fun setSongSkill() {
        val skills = ArrayList<Any>()
        singSession.skillEvents.forEach {
            skills.add(it.value)
        }
        val midiList = arrayListOf<MidiUnit>()
        (singSession.midiLive.value)?.let {
            val pitch = it.pitch
            if (!pitch.isNullOrEmpty()) {
                midiList.addAll(pitch)
            }
        }
        // Every skill event value must be a SkillMidiEvent, or the cast throws on the handler.
        singSession.handler.post {
            enableSongSkill = false
            pokePlayer.setSkillList(skills.map { it as SkillMidiEvent })
            enableSongSkill = true
            if (midiList.isNotEmpty()) {
                midiList[0].skills = skills
                KaraScoreNewEngine.getInstance().setSongMidi(midiList)
            }
        }
    }

    fun setTrafficListDismissShowBox(text: String?) {
        trafficBoxRepository.postTrafficText(text)
    }

    fun setTrafficReward(trafficReward: KtvBoxItemReward2?) {
        trafficBoxRepository.postTrafficReward(trafficReward)
    }

    /**
     * The vocal slider value is scaled by the shared echo gain.
     */
    fun setVocalVolume(voice: Float) {
        val volume = AudioParameter.echoGain
        pokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, volume * voice)
    }

    /**
     * Needs a known owner who is not this user and not official, no song mic user who is this
     * user, a stay longer than the follow interval, and no follow prompt shown yet today.
     */
    suspend fun shouldShowFollow(): Boolean {
        val interval = LiveRoomFollowFragment.followIntervalMillis()
        val user = owner
        val microUser = currentMicUser?.user
        if (user == null) {
            return false
        }
        return AccountManager.instance.isDifferentUid(user.uid)
                && AccountManager.instance.isDifferentUser(microUser) && !user.official
                && System.currentTimeMillis() - enterTs > interval
                && !FollowGuideUtil.hasShowFollowToday()
    }

    fun showAvatarMallPanel(users: List<User>?, uid: String?) {
        launchInCoroutine { _showAvatarMallPanel.emit(Pair(users ?: emptyList(), uid ?: "")) }
    }

    fun showEffectAnimation(giftData: LiveGiftReceive) {
        val gid = giftData.giftId
        // Effect type 4 posts the list of users who spent diamonds.
        if (giftData.effectType == 4) {
            giftData.userList?.also { consumeDiamondUsers.postValue(it) }
        } else {
            val giftConfig = ClientConfigManager.giftConfig
            // For every gift config whose giftId and refId both equal the gift, two effects are
            // posted, first with refId and then with id. With no match, the animation id is built
            // from giftAnimIdBase and the gift id.
            val gifts = giftConfig?.giftsData?.filter {
                gid == it.giftId && gid == it.refId
            }
            if (!gifts.isNullOrEmpty()) {
                gifts.forEach {
                    showEffectGift.postValue(
                        EffectGift(
                            animId = it.refId,
                            gid = gid,
                            fromUser = giftData.fromUser,
                            toUser = giftData.toUser
                        )
                    )

                    showEffectGift.postValue(
                        EffectGift(
                            animId = it.id,
                            gid = gid,
                            fromUser = giftData.fromUser,
                            toUser = giftData.toUser
                        )
                    )
                }
            } else {
                showEffectGift.postValue(
                    EffectGift(
                        animId = (NetworkConstants.giftAnimIdBase + gid).toString().toLong(),
                        gid = gid,
                        fromUser = giftData.fromUser,
                        toUser = giftData.toUser
                    )
                )

            }
        }
    }

    fun showExitDialog() {
        // In rooms that are not type 1, an owner is asked about the presenter (null when there is
        // none) and a presenter about the owner (null when the owner is offline).
        if (getRoomType() != 1 && (isOwner() || isPresenter())) {
            if (isOwner()) {
                showFamilyRoomOwnerExitConfirmDialog.postValue(if (getPresenter()?.uid.isNullOrBlank()) null else getPresenter())
            } else {
                showFamilyRoomPresenterExitConfirmDialog.postValue(
                    takeIf { isOwnerOffline.value != true }?.let { getOwner() }
                )
            }
        } else if (!(isOwner() || isPresenter()) && getPlayWayType() == 1) {
            // Listeners in match play (type 1) get the match exit dialog.
            showMatchAudienceExitDialog.postValue(true)
        } else if (!isOwner() && getOwner() != null) {
            // A visitor who never went on a mic and stayed no longer than the follow alert
            // duration (default 300000 ms) goes straight to the reward tips or no-follow dialog.
            if (!hasMeMicOn && (System.currentTimeMillis() - roomRepository.getEnterRoomTime() <=
                            (ClientConfigManager.house?.follow_alert_duration
                                    ?: (5 * 60 * 1000L)))) {
                showRewardTipsOrNoFollowExitDialog()
            } else {
                //获取是否关注了房主
                val timer = Timer()
                // The follow status request is handed the timer. If it has not answered within
                // 1000 ms, the timer shows the reward tips or no-follow dialog.
                roomRepository.checkFollowStatus(
                    getOwner()!!.uid,
                    TimerSuccessCallback(timer, this),
                    TimerErrorCallback(timer, this)
                )
                // 超时未返回时直接弹出退出提示
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        showRewardTipsOrNoFollowExitDialog()
                    }

                }, 1000)
            }
        } else {
            showRewardTipsOrNoFollowExitDialog()
        }
    }

    fun showGiftPush(activity: Activity) {
        if (roomRepository.shouldShowGiftPush()) {
            roomRepository.showGiftPush(activity)
        }
    }

    fun showMCInviteDialog(fromUser: User? ) {
        showMCInviteDialog.postValue(fromUser)
    }

    /**
     * Removes the relay gift now shown from both the key list and the gift map, then shows the
     * next one or clears the display.
     */
    fun showNextRelayGiftOrHide() {
        val relayId = relayGiftId.value ?: return
        val key = roomRepository.getLiveRoom()?.relayGifts?.keys?.firstOrNull {
            (roomRepository.getLiveRoom()?.relayGifts?.get(it)?.gift_id ?: 0) == relayId
        } ?: return
        //        当前展示的做移除
        roomRepository.getLiveRoom()?.relayKeys?.remove(key)
        roomRepository.getLiveRoom()?.relayGifts?.remove(key)
        //设置下一个
        if (roomRepository.getLiveRoom()?.relayKeys?.isNotEmpty() == true) {
            checkRelayGifts(roomRepository.getLiveRoom()!!)
        } else {
            updateRelayGifts(0,null, null)
        }
    }

    /**
     * Non-owners only: when the push guide was triggered, or the stay is longer than the
     * configured seconds (60 means 60000 ms).
     */
    fun showPushGuideNotice() {
        if (!isOwner() &&
            (roomRepository.isPushGuideTriggered() ||
                    (System.currentTimeMillis() - roomRepository.getEnterRoomTime()) > ClientConfigManager.pushPermissionGuide.ktvRoomStayDuration * 1000)
        ) {
            showPushGuideLiveData postMainUnPeekValue true
        }
    }

    fun showWebSocketNoticeDialog(data: RoomNoticeData) {
        showRoomNoticeDialog.postValue(data)
    }

    fun silence(isSilence: Boolean) {
        liveController.onSilenceChanged(isSilence)
    }

    /**
     * For an owner or presenter: role 3, song rewards charged once, player switched to the song
     * and the mic unmuted. A null song throws in debug builds. Everyone then reports the song
     * start when a song exists.
     */
    fun startBgm() {
        // 房主状态，立即播放
        if (isOwner() || isPresenter()) {
            updateRoleMicState(3)
            if (getCurrentSong() == null) {
                LiveRoomLog.logSingError("current song is null")
                if (App.isDebug()) {
                    throw IllegalArgumentException("current song must be not null")
                }
            }
            val song = getCurrentSong()
            if (song != null) {
                costAccountReward(song)
            }

            if (song != null) {
                switchSong(song)
            }

            resetMuteStatus(startSing = true)
        }
        // The report includes whether the HQ download is in use.
        getCurrentSong()?.also {
            roomRepository.reportSongStart(
                songId = it.id,
                getSongPlayType(),
                getCurrentSong()?.downloadHq
            )
        }
        LiveRoomLog.logStartBgm(getCurrentSong(), getSongPlayType())
    }

    fun startLive(liveRoomService: LiveRoomService?) {
        // Refuses when already live, exited or paused. Otherwise it creates the stream on an IO
        // coroutine, using the configured strings or the built-in defaults.
        if (!onLive && !isExit && !isPause) {
            launchCoroutineByIO {
                LiveRoomLog.logStartLive()
                val fallbackSdkConfig = GsonUtils.getInstance()
                    .toJson(roomRepository.getLiveRoom()?.sdkConfig)
                val houseTStr = ClientConfigManager.house?.tStr ?: "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw=="
                val liveTStr =  ClientConfigManager.live?.tStr?:"D1AdB1xXF1FEQkJRTl0QUlhQBwYdH0MRVkhWUUxbEVZHRRZSSlQTVEFCRQVMWUBdEhBGBxpaFVdNQUdQG1RCV0VHQlROWhZdREtNVB8JRVBFR00ATgxEBxJGTEFST0MdBBsGBlxXEFVASkRTAw=="
                LiveRoomLog.logLiveConfig(
                        fallbackSdkConfig,
                        houseTStr
                )


                // A missing service gives a null stream, which ends the room with finish reason 11
                // and an empty tip.
                val liveStream = liveRoomService?.createLiveStream(
                    AccountManager.currentUidOrFallback,
                    houseTStr,
                    liveTStr,
                    App.isDebug()
                )

                // [主动连接]
                if (liveStream != null) {
                    // Stream role 0 creates the stream room and role 1 joins it; any other role
                    // creates the Liver without entering.
                    createLiveRole(liveStream)
                    when (liveStreamRole) {
                        0 -> streamCreateRoom()
                        1 -> streamJoinRoom()
                    }
                    onLive = true
                    streamFailed = false
                } else {
                    streamFailed = true
                    postRoomFinish(
                        RoomFinish(
                            11,
                            "",
                            roomRepository.getLiveRoom()
                        )
                    )
                }
            }
        } else {
            Timber.tag(TAG).printLog(
                "live already start or has exited or paused, onLive:$onLive, isExit:$isExit, isPause:$isPause"
            )
        }
    }

    /**
     * Match Room Api
     */
    override fun startMatchSing() {
        roomRepository.startMatchSing()
    }

    /**
     * 新进入房间（二次进入）
     * @param roomId
     */
    @SuppressLint("CheckResult")
    fun startNew(roomId: String?, familyId: Long, roomType: Int) {
        // A repeat intent is ignored when, for non-family rooms, the current room id is blank or
        // equals the new id; for family rooms, when the family id is set and unchanged; and when
        // the viewer is the owner or on any mic.
        if (roomType != 2) {
            if (getRoomId().isNullOrBlank()) return
        }
        if (roomType != 2) {
            if (getRoomId() == roomId) return
        }
        if (roomType == 2) {
            if (getFamilyId() != 0L && getFamilyId() == familyId) return
        }
        if (isOwner()) {
            return
        }
        if (isMeOnAnyMic()) {
            return
        }
        DebugLog.logDebug(Timber.tag("live_room_viewmodel"),
                "start new room $roomId, old room ${getRoomId() ?: ""}")
        // A blank new id ends the room with reason 14.
        if (roomId.isNullOrBlank()) {
            postRoomFinish(RoomFinish(14, null, null, RoomError.RoomIdNull(refer = "on_new_intent")))
            return
        }
        // Resets the entry state and the repository's room data before the new id is set and
        // requests go out, so none of the old room's state leaks into the new one.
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
        // Family rooms request family room info and family info; other rooms request room info
        // with the param map. Query type is 0 in both cases.
        if (roomType == 2) {
            roomRepository.requestFamilyRoomInfo(familyId, 0)
            launchInCoroutine {
                requestFamilyInfo("family_type_ktv")
            }
        } else {
            roomRepository.requestRoomInfo(paramMap = paramMap, queryType = 0)
        }
    }

    fun startRewardCountDown(duration: Long) {
        DebugLog.logDebug(Timber.tag("KtvBox"), "startRewardCountDown $duration")
        cancelRewardCountDownTimer()
        // The duration arrives in ms and is given to the timer in seconds: 90000 becomes 90. Each
        // tick posts the formatted remaining seconds; the finish sends the box tick.
        countDownTimerManager.startCallbackTimer(
                duration = duration / 1000,
                onTick = { millis ->
                    val timerShow = TimeUtils.formatTime(millis / 1000)
                    boxRewardTimerStr.postValue(timerShow)
                    rewardTipsDialogTick.postValue(millis)
                },
                onFinish = {
                    KtvBoxManager.sendTick()
                    rewardTipsDialogTickFinish.postValue(true)
                }
        )
    }

    fun startSendSongProgressSEIMessageJob(song: Song) {
        roomRepository.startSendSongProgressSEIMessageJob(song)
    }

    /**
     * Synchronized with the player callbacks, because it reads the session's elapsed time and
     * changes the player.
     */
    @Synchronized
    fun startSing(song: Song, showMidi: Boolean) {
        logInfo("Sing_In_KTV_5th_only", 5, 7, 0)
        AudioUtils.requestAudioFocus(App.getContext(), this)
        /** 前奏预留 5 秒：已超过则直接开唱，否则等剩余时间后开唱 **/
        if (getSingSession().elapsedTime() > 5000L) {
            // Past the 5 s intro the song loads at once with the accompaniment on.
            LiveRoomLog.logStartSingDirectly()
            getSingSession().singStateLive.value = SingState.SINGING
            getPokePlayer().changSong(song.localMusicPath ?: "", StoragePaths.getRecordDirPath(), 0L)
            switchMusicTrack(true)
        } else {
            // Otherwise the wait is 5000 ms minus the elapsed time: 1200 ms elapsed waits 3800 ms.
            getSingSession().singStateLive.value = SingState.PRE_SING
            // Pitch detection is turned off once the main queue is idle, except for lyric source
            // 2.
            if (getSingSession().lyricLive.value?.meta?.lyricSource != 2) {
                Looper.myQueue().addIdleHandler {
                    getPokePlayer().enablePitch(false)
                    false
                }
            }
            getSingSession().handler.postDelayed({
                getSingSession().singStateLive.value = SingState.SINGING
                getPokePlayer().changSong(song.localMusicPath ?: "", StoragePaths.getRecordDirPath(), 0L)
                switchMusicTrack(true)
            }, 5000L - getSingSession().elapsedTime())
        }
        // Echo is enabled only with a headset plugged in; without one a toast shows.
        updateIsEchoEnable(HeadsetPlugReceiver.isHeadsetOn(App.getContext()), "startSing")
        getPokePlayer().setEcho(useEcho())
        if (!HeadsetPlugReceiver.isHeadsetOn(App.getContext())) {
            ToastUtils.showShort(App.getContext().getString(2131892687))
        }
        // Only valid songs with an artist are reported; a vocal source MV id of 0 is sent as null.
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
        LocalSongRecord.addSong(song)
        LiveRoomLog.logStartSing(song, isOwner(), getSongPlayType() == 2, getRoomId(), getOwner()?.uid, showMidi)
        // Each sung song counts toward the family invite threshold.
        if (enableFamilyStayDurationAndSingCountRecord()) {
            checkFamilyRoomSingCount()
        }
    }

    /**
     * An owner or presenter goes back to role 2 with the accompaniment off and the player paused;
     * everyone tells the repository to stop.
     */
    fun stopBgm() {
        if (isPresenter() || isOwner()) {
            resetMuteStatus(false)
            updateRoleMicState(2)
            switchMusicTrack(false)
            pausePlayer()
        }
        roomRepository.stopBgm()
        LiveRoomLog.logStopBgm()
        // In family rooms with no presenter left, the presenter state is cleared too.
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

    /**
     * Creating the stream room also logs a mic-on of type room_create.
     */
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
        // The player's sing state is always cleared; the song goes to the session only once the
        // player has really started.
        LiveRoomLog.logSwitchSong(sPlayerRealStart, song)
        getPokePlayer().clearSingState()
        resetSingState()
        if (!sPlayerRealStart) {
            return
        }
        getSingSession().switchSong(song)
    }

    /** 加入房间 **/
    fun streamJoinRoom() {
        // The pull timeout started here is cancelled by the stream listener's onConnected.
        LiveRoomLog.logJoinRoom(getRoomType())
        roomRepository.streamJoinRoom(getRoomType())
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

    /**
     * Logs the play-way change with extra counts for the mode being left, then switches. needCheck
     * does not change the request.
     */
    fun switchToMode(
            afterPlayWayType: Int,
            listener: RequestListener,
            needCheck: Boolean
    ) {
        val paramsMap = hashMapOf(
                "lid" to (getRoomLevel()?.lid).toString(),
                "room_id" to getRoomId().toString(),
                "owner_id" to (getOwner()?.uid).toString(),
                "before_play_way_type" to getPlayWayType().toString(),
                "after_play_way_type" to afterPlayWayType.toString()
        )
        when (getPlayWayType()) {
            0 -> {
                // Chat mics not held by the song mic user, plus one when there is a song mic user.
                // Three chat mics, one of them the singer's, with a singer gives 2 + 1 = 3.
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
                // Users queued (status 1) plus the current singer. A count of exactly 20 with more
                // than 20 room users is reported as 21.
                var orderSongNum = getRoomUsers()?.filter { user ->
                    (user?.status != null && user.status == 1)
                            || (getMicUser()?.user?.uid == user?.user?.uid && user?.user?.uid.isNullOrBlank().not())
                }?.run {
                    this.size
                } ?: 0
                if (orderSongNum == 20
                        && (getRoomStatus()?.numUsers ?: 0) > 20) {
                    ++orderSongNum
                }
                paramsMap.put("order_song_num_before_match", orderSongNum.toString())
            }
            // Match state is 0 in Prepare, 1 while matching or matched, 2 otherwise.
            1 -> {
                var matchStatus = 0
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
        AppLog.logEvent(
                "ktv_room", "ktv_play_way_type_change",
                paramsMap
        )
        switchPlayWay(afterPlayWayType, listener)
    }

    /**
     * Resets the recording preferences, then restarts the player only if it had really started.
     */
    fun switchMode() {
        LiveRoomLog.logSwitchMode()
        SingRecordConfig.resetRecordPreference()
        if (!sPlayerRealStart) {
            return
        }
        restartPlayer()
    }

    /**
     * With the accompaniment on, pitch follows the session setting and scoring resumes; off
     * disables pitch and pauses scoring. The repository's play state gets the song id, or 0 when
     * off.
     */
    fun switchMusicTrack(on: Boolean) {
        LiveRoomLog.logSwitchMusicTrack(on)
        getPokePlayer().switchTrack(PokePlayer.SingTrack.ACC, on)
        if (on) {
            getPokePlayer().enablePitch(getSingSession().pitchEnableLive.value ?: false)
            KaraScoreNewEngine.getInstance().resumeEngine()
        } else {
            getPokePlayer().enablePitch(false)
            KaraScoreNewEngine.getInstance().pauseEngine()
        }
        if (on) {
            roomRepository.syncSongPlayState(getCurrentSong()?.id, 0L, true)
        } else {
            roomRepository.syncSongPlayState(0L, 0L, false)
        }
    }

    fun toLoginActivity(context: Context) {
        if (!AccountManager.isLogin()) {
            LoginActivity.start(context, "ktv_room")
        }
    }

    fun updateBannerAutoScroll(isEnable: Boolean) {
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
        // Social rooms: a game gives 5; otherwise 4 when the behave is social and has a left
        // width, H5, a pet or a box, else 3. Non-social rooms: sub type 3 gives 2. Everything else
        // gives 1.
        launchInCoroutine {
            if (roomRepository.isSocialRoom()) {
                val gameBean = roomRepository.socialGameBeanLiveData.value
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
            if (isValueThree(roomRepository.roomSubType.value)) {
                _heightChangeFlow.emit(2)
                return@launchInCoroutine
            }

            _heightChangeFlow.emit(1)
        }
    }

    /**
     * The caller's name is logged with the change, so the cause can be traced.
     */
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
        launchCoroutineOnDefault {
            roomRepository.setLiveMoodEffect(liveMoodEffectType)
        }
    }

    fun updateLoungeInfo(roomLevel: RoomLevel?) {
        loungeRepository.roomLevel = roomLevel
    }

    fun updateMeChatMicStatus(onChatMic: Int) {
        roomRepository.setMeChatMicStatus(onChatMic)
    }

    fun updateNewChatMicRequestCount(requestCount: Int) {
        if (isOwner() || isPresenter()) {
            newChatMicRequestCount.postValue(requestCount)
        }
    }

    suspend fun updateOtherUserMicOffState(lastChatMicStatus: Int, fromUserUid: String?, toUserUid: String?) {

        // When the removed user is not on a chat mic, the Liver is told their pull stream is
        // ready; a null uid is checked as empty.
        if (!(isOnChatMic(toUserUid ?: ""))) {
            roomRepository.liver?.onPullStreamReady(toUserUid)
        }
        // Unlike dealWithMicInvite, this does not exclude a presenter who is also the owner.
        isPresenterInviteOrMicOff =  !fromUserUid.isNullOrBlank() && (fromUserUid == presenter?.uid)

        withContext(Dispatchers.Main) {
            if (isOwner() || isPresenter()) {
                // Owners and presenters start the invite-next timer only when that dialog is
                // enabled, the last status was not 1 and someone is queued.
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

    fun updatePreferential(needShowTipLabel: Boolean) {
        val isLimitSpecialGiftSendedWhenClose = StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val isNotSendSpecialGiftOverADay = !isLimitSpecialGiftSendedWhenClose
        val lastEnterTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0)
        var old = needShowTipLabel && AccountManager.instance.profileExtra?.needShowTipLabel() != true
        // True only when no tip label is needed, no limited gift was sent at close and the last
        // entry is not within the last day. The badge is refreshed and logged only when this value
        // flips.
        val changed = !old && isNotSendSpecialGiftOverADay && !isWithinLastDay(lastEnterTime)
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

    /**
     * Adds the delta to the stored count; a negative value lowers it.
     */
    fun updateRoomRepositoryQuoteCount(quoteCount: Int) {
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

    /**
     * Echo needs both the enable state (headset) and the user's switch.
     */
    fun useEcho(): Boolean {
        return getIsEchoEnable() && getIsEchoOn()
    }

    /**
     * Normal rooms use the normal channel and previews the live channel; wsDetachRoom picks the
     * same way.
     */
    fun wsAttachRoom() {
        LiveRoomLog.logHttpJoin(getRoomId(), owner, roomType)
        roomRepository.attachRoom(
                null,
                if (isNormalRoom()) NetworkConstants.instance.normalRoomChannel else NetworkConstants.instance.liveRoomChannel,
                true
        )
    }

    fun wsChatMicOff() {
        roomRepository.addWsListener(object : RequestListener {
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                super.onResponse(raw, msg, data)
                if(!isMeOnChatMic()) {
                    return
                }

                // Logs only while this user is still on a chat mic when the answer comes; the time
                // on the mic is 0 when the entry has no on-time.
                val chatMic: RoomChatMic? = chatMicList?.find{ it?.user?.uid ==  AccountManager.instance.getCurrentUidOrFallback()}
                val micOnTime = chatMic?.onTime ?: 0
                var onTime: Long = 0
                if (micOnTime > 0) {
                    onTime = System.currentTimeMillis() - micOnTime
                }

                // The end type is the number of other chat mics: 4 mics give 3, an empty list 0.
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

    fun getCurrentMicUser(): Current? {
        return roomRepository.currentMic
    }

    /**
     * uid 是否为管理员，包括房主和助手
     */
    fun isManager(uid: String?): Boolean {
        return isPresenter(uid) || isOwner(uid)
    }

    fun isOwner(uid: String?): Boolean {
        return TextUtils.equals(uid, owner?.uid)
    }

    fun isPresenter(user: User?): Boolean {
        return presenter?.equalUid(user?.uid) == true
    }

    @get:JvmName("isOwnerValue")
    val isOwner: Boolean get() = isOwner()
    fun isOwner(): Boolean {
        // Stream role 0 counts as owner whatever the account. Otherwise the user must be logged in
        // and the owner's uid must equal the current uid.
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

    /**
     * Resets the repository's enter time and records this view model's start; the effect list is
     * built for the room.
     */
    init {
        LiveRoomLog.setLiveRoomViewModel(this)
        countDownTimerManager.attachViewModel(this)
        roomRepository.setEnterTime(0L)
        enterTs = System.currentTimeMillis()
        SongEffectPreviewAdapter.buildEffectList(2)
    }

    class EnterStatus(val user: User?, val status: Int)

    private fun checkFamilyRoomSingCount() {
        if (hasSendFamilyInvite) {
            return
        }
        /**
         * Each sung song counts. At the threshold (default 5) an invite is sent if the user is not
         * in the family and the room id is set; either way the invite is marked sent, so counting
         * stops.
         */
        singCount++
        if (singCount >= familyRoomRecordSingCount) {
            if (!isInFamily() && roomId.isNotBlank()) {
                roomRepository.sendFamilyInvite()
            }
            hasSendFamilyInvite = true
        }
    }

    private fun checkFamilyRoomStayDuration() {
        if (hasSendFamilyInvite) {
            return
        }

        // Whole seconds since the last check are added, and the fraction is dropped: 1500 ms adds
        // 1. At the threshold (default 7200) the invite follows the same rule as the song count.
        stayDuration += (System.currentTimeMillis() - lastFamilyRoomStayCheckTime) / 1000
        lastFamilyRoomStayCheckTime = System.currentTimeMillis()
        if (stayDuration >= familyRoomRecordStayDuration) {
            if (!isInFamily() && roomId.isNotBlank()) {
                roomRepository.sendFamilyInvite()
            }
            hasSendFamilyInvite = true
        }
    }

    private fun checkLoungePetFirstGuide(bean: KtvPetEntranceBean) {
        if (isNormalRoom() && isOwner() && bean.displayEntrance == true && bean.hasAdopted == false) {
            // Owner of a normal room only, with the entrance shown and no pet adopted. An event
            // already recorded as shown is skipped; the default Long.MIN_VALUE never equals a real
            // id.
            val hasRecordShowEventId = StoragePrefs.tipRecordPrefs.getLong("tip_record_lounge_pet_adopt_guide_show", Long.MIN_VALUE)
            if (bean.eventId?.equals(hasRecordShowEventId) != true) {
                val currentTime = bean.currentTimestamp ?: 0L
                val eventEndTime = bean.eventEndTimestamp ?: 0L
                val eventStartTime = bean.eventStartTimestamp ?: 0L
                // The current time must be after the event start and no later than its end.
                if (currentTime <= eventEndTime && currentTime > eventStartTime) {
                    viewModelScope.launchOnIo {
                        bean.eventId?.let { _loungePetAdoptGuideDialog.emit(it) }
                    }
                }
            }
        }
    }

    /**
     * Mood time left is the effect end minus upTime: end 1000 and up 940 give 60. A negative
     * result resets the mood effect to 0.
     */
    private fun checkMoodTime() {
        roomRepository.currentRoom?.roomEffectEndTime?.let { roomEffectEndTime ->
            roomRepository.currentRoom!!.upTime?.let { upTime ->
                val leftTime = roomEffectEndTime.toLong() - upTime.toLong()
                if (leftTime >= 0) {
                    postMainLiveValue(moodLeftTime, leftTime)
                } else {
                    updateLiveMoodEffect(0)
                }
            }
        }
        // Extras whose event end (in seconds) has passed server time are cleared to an empty
        // object; errors in that comparison are ignored.
        liveEffectTypeExtras.value?.run {
            get("event_effect_endtime")?.asLong?.let {
                try {
                    if (it - ServerConfig.RequestUdidCoroutine.now(TimeUnit.SECONDS) < 0) {
                        postMainLiveValue(liveEffectTypeExtras, JsonObject())
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Positive time left is posted. Otherwise the accumulated state is reset and the left time and
     * items are cleared, each posted only if not already cleared.
     */
    private fun checkRelayGiftLeftTime(endTime: Long?) {
        endTime?.let { time ->
            roomRepository.currentRoom!!.upTime?.let { upTime ->
                val leftTime = time - upTime.toLong()
                if (leftTime > 0) {
                    relayLeftTime.postValue(leftTime)
                } else {
                    socialSession.updateAccumulateOrSeries("accumulate", -1L)
                    if (relayLeftTime.value != 0L) {
                        relayLeftTime.postValue(0)
                    }
                    if (relayItems.value != null) {
                        relayItems.postValue(null)
                    }
                }
            }
        }
    }

    private fun checkRelayGifts(room: LiveRoom) {
        if (!isNormalRoom()) {
            return
        }
        if (room.relayGifts.isNullOrEmpty() || room.relayKeys.isNullOrEmpty()) {
            updateRelayGifts(0, null, null)
        } else {
            // The ordered keys are tried first, then every key of the map; the first active relay
            // is shown. When none is active, the display is cleared.
            for (key in room.relayKeys!!) {
                if (handleRelayGift(key, room)) {
                    return
                }
            }
            for (key in room.relayGifts!!.keys) {
                if (handleRelayGift(key, room)) {
                    return
                }
            }
            updateRelayGifts(0, null, null)
        }
    }

    private fun checkStartPushDownTimer(): Boolean {
        return isOwner()
    }

    // 检查特价礼物弹窗
    private fun checkShowLimitSpecialGiftDialog(isConflict: Boolean) {
        // Only listeners, not owners or presenters, and only when a sale-gift popup is configured;
        // the job can be cancelled by requestCommonDialog.
        val saleGiftConfig = RoomPopupManager.instance.findSaleGiftPopup("ktv_room")
        if (saleGiftConfig != null) {
            if (!isPresenter() && !isOwner()) {
                limitSpecialGiftJob = viewModelScope.launch(Dispatchers.Default) {
                    // The delay helper waits the config's (conflict) delay, then posts the config.
                    SpecialGiftDialogDelay(isConflict, saleGiftConfig, this@LiveRoomViewModel).showAfterDelay()
                }
            }
        }
    }

    /**
     * Runs once per view model and only for entries from the play box; a failure clears the
     * pre-open state and hides the countdown.
     */
    private fun checkToTrafficPreData() {
        val fromPlayBoxEntry = referMap?.get("from_play_box_entry") ?: ""
        if (fromPlayBoxEntry == "1" && !hasCheckTrafficData) {
            hasCheckTrafficData = true
            launchInCoroutine(block = {
                roomRepository.fetchTrafficPreOpen(roomId, ownerUid, TrafficPreOpenSuccessHandler(this@LiveRoomViewModel), TrafficPreOpenErrorHandler(this@LiveRoomViewModel))
            }, onError = {
                LiveRoomLog.logError("request error to null")
                trafficBoxPreOpen.postValue(null)
                showTrafficBoxCountDown.postValue(false)
            })
        }
    }

    /**
     * Uses the stored remaining time, or else the end time minus elapsedRealtime in seconds. When
     * it is positive, the time is worked out again from the end time: end 5000 and now 4940 give
     * 60. countDownEndTime must be on that same boot clock in seconds.
     */
    private fun checkTrafficCountDownRemainTime() {
        val leftTime = trafficBoxRemainTime.value
                ?: ((trafficBoxPreOpen.value?.countDownEndTime
                        ?: 0) - SystemClock.elapsedRealtime() / 1000)
        if (leftTime > 0) {
            trafficBoxPreOpen.value?.countDownEndTime?.let {
                trafficBoxRemainTime.postValue(it - SystemClock.elapsedRealtime() / 1000)
            }
        }
    }

    private fun clearRoomRepository() {
        roomRepository.clear() // 清理房间信息
    }

    /**
     * Stops the voice upload, the popup load and the how-to-play job. Managers reset the
     * repository song to Song(0). Every timer is cancelled and the box manager, chat idle timer,
     * flows and avatar data are cleared.
     */
    private fun clearStatus() {
        VoiceAudioUploader.stop()
        commonDialogDisposable?.dispose()
        matchGameHowToPlayPopupJob?.cancel()
        if (isOwner() || isPresenter()) {
            roomRepository.updateCurrentSong(Song(0))
        }
        countDownTimerManager.clearViewModel()
        countDownTimerManager.cancelInviteTimer()
        countDownTimerManager.cancelAll()
        cancelRewardCountDownTimer()
        KtvBoxManager.destroy()
        LiveRoomLog.logClearRoom()
        chatMsgHelper.cancelIdleTimer()
        clearFlows()
        avatarSession.clearData()
    }

    /**
     * stopToWhat is set before stop so that onStopped reads the right follow-up.
     */
    private fun closePlayer(closeToWhat: Int = 0) {
        stopToWhat = closeToWhat
        AudioUtils.abandonAudioFocus(App.instance, this)
        pokePlayer.stop()
        LiveRoomLog.logClosePlayer(closeToWhat)
    }

    /**
     * Each charge flag is reported once and then cleared, so a repeated start does not charge
     * again.
     */
    private fun costAccountReward(song: Song?) {
        song ?: return
        if (song.shouldCost == true) {
            song.shouldCost = false
            AccountManager.instance.reportCostUsed("acc_high_quality")
        }
        if (song.shouldCostEarly == true) {
            song.shouldCostEarly = false
            AccountManager.instance.reportCostUsed("song_early")
        }
    }

    /**
     * Family-room stay and song recording needs a family room, the local invite guide config and a
     * normal room page.
     */
    private fun enableFamilyStayDurationAndSingCountRecord(): Boolean {
        return (roomType == 2
                && ClientConfigManager.xConfig.house?.familyRoomJoinInviteGuideLocal == true
                && isNormalRoom())
    }

    private val liveStreamRole: Int
        get() = roomRepository.liveStreamRole

    /**
     * Normal rooms run this once, until hasEnterRoom is true; other page types run it again on
     * every call.
     */
    private fun enterCheck() {
        if (!hasEnterRoom || !isNormalRoom) {
            LiveRoomLog.onEnterCheck()

            // The owner may only enter once the repository reports it ready
            if (joinRoomSuccess && (!isOwner || roomRepository.isOwnerEnterReady()) && WebSocketManager.isSocketConnected()) {
                enterAnimateState.value = 3
                referMap?.let {
                    val createFrom = it.get("create_from")
                    if ("h5_invite" == createFrom) {
                        App.context.toastMessageDefault("\u30eb\u30fc\u30e0\u4f5c\u6210\u6e08\u307f\uff01\u53cb\u9054\u3092\u62db\u5f85\u3057\u3066\u4e00\u7dd2\u306b\u904a\u307c\u3046\uff01")
                    }
                }
                handleReqMicFromSongLoad()
                updateHasEnterRoom(true)
                countDownTimerManager.cancelEnterTimeout()
                LiveRoomLog.onEnterRoom()
                // Only normal rooms start PK info, the box manager, the family record, the owner's
                // push timer, the enter tracking, the live tip and the heartbeat.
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

                    // Family rooms start the heartbeat only once the family is loaded.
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

    private fun getJankReducerFloatWindowShow() {
        launchCoroutineInMain {
            liveRoomRepository.getJankReducerFloatWindowShow()
        }
    }

    private val matchId: String
        get() = roomRepository.matchId ?: ""

    private fun getString(@StringRes id: Int): String {
        return App.context.getString(id)
    }

    /**
     * Called from enterRoom. Each call adds another full set of collectors in the view model
     * scope.
     */
    private fun handleFlow() {
        launchInCoroutine {
            roomRepository.diamondViewFlow().collect(DiamondViewCollector(this@LiveRoomViewModel))
        }
        // player flow
        roomRepository.streamIsSingFlow().collectInScope(viewModelScope) { isStreamSing ->
            streamIsSingLiveData.postMainLiveValue(isStreamSing)
        }
        
        roomRepository.streamSongIdFlow().collectInScope(viewModelScope) { streamSongId ->
            streamSongIdLiveData.postMainLiveValue(streamSongId)
        }
        
        roomRepository.streamSongProgressMsFlow().collectInScope(viewModelScope) { songProgressMs ->
            streamSongProgressMsLiveData.postMainLiveValue(songProgressMs)
        }
        
        roomRepository.chatMicRemainCountFlow().collectInScope(viewModelScope) { remainCount ->
            chatMicRemainCountLiveData.postMainLiveValue(remainCount)
        }
        
        roomRepository.roomUsersFlow().collectInScope(viewModelScope) { roomUsers ->
            roomUsersLiveData.postMainLiveValue(roomUsers)
        }
        
        roomRepository.roomLevelFlow().collectInScope(viewModelScope) {
            roomLevelLiveData.postMainLiveValue(it)
        }
        
        roomRepository.familyFlow().collectInScope(viewModelScope) {
            familyLiveData.postMainLiveValue(it)
        }
        
        // The current mic always updates the LiveData. Avatar changes run only when the mic user's
        // id differs from the last one: this user starts the looping default animation, while
        // another user hides the top menu.
        roomRepository.currentMicUserFlow().collectInScope(viewModelScope) { current ->
            currentMicUserLiveData.postValueIfChanged(current)
            showTopMenuForSinger(current)
            if (avatarSession.updateLastId(current?.user?.uid)) {
                if (AccountManager.isSameUid(current?.user?.uid)) {
                    avatarSession.avatarControl.playAutoAnimation(
                        loop = true,
                        animationId = AvatarSession.getDefault(),
                        force = true
                    )
                } else {
                    // Another user is on the mic: hide the top menu
                    if (current?.user?.uid != null) {
                        val show = Triple(false, false, false)
                        updateShowTopMenu(show)
                    }
                }
                avatarSession.checkToShowAvatarExperience()
                
                avatarSession.changeControlActionsBlack()
                avatarSession.needShowAvatarClickTip()
                avatarSession.changeAvatarControlPartUiState()

                // 当有变化之后,更新头像mark显示状态
                avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
            }
        }
        
        // A null presenter is ignored, so presenterLiveData keeps the last presenter.
        roomRepository.presenterFlow().collectInScope(viewModelScope) { presenter ->
            presenter?.let {
                if(presenterUserUid != it.uid) {
                    presenterUserUid = it.uid
                    presenterLiveData.postMainLiveValue(presenter)
                    avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
                }
            }
        }
        
        roomRepository.roomStatusFlow().collectInScope(viewModelScope) {
            roomStatusLiveData.postMainLiveValue(it)
        }
        
        // The mic cache is refreshed before isMeOnAnyMic reads it; the top menu is hidden whenever
        // this user is on no mic.
        roomRepository.chatMicListFlow().collectInScope(viewModelScope) {
            roomRepository.refreshChatMicCache()
            chatMicListLiveData.postMainLiveValue(it)
            avatarSession.needShowAvatarClickTip()
            avatarSession.updateAvatarSingIcon(roleMicStateLiveData.value)
            avatarSession.restoreTopMenu()
            avatarSession.checkToShowAvatarExperience()
            if (!isMeOnAnyMic()) {
                val show = Triple(false, false, false)
                updateShowTopMenu(show)
            }
        }

        // match mode
        roomRepository.matchPlayersFlow().collectInScope(viewModelScope) {
            matchSession.playersLiveData.postMainLiveValue(it)
        }

        roomRepository.roomNoticeFlow().collectInScope(viewModelScope) {
            roomNoticeLiveData.postMainLiveValue(it)
        }
        
        roomRepository.micUserMultiFlow().collectInScope(viewModelScope) {
            micUserMultiLiveData.postMainLiveValue(it)
        }
        
        roomRepository.backgroundUrlFlow().collectInScope(viewModelScope) {
            backGroundUrlLiveData.postValueIfChanged(it)
        }
        
        roomRepository.remainTimeFlow().collectInScope(viewModelScope) {
            remainTimeLiveData.postMainLiveValue(it)
        }
        
        roomRepository.upTimeFlow().collectInScope(viewModelScope) {
            upTimeLiveData.postMainLiveValue(it)
        }

        roomRepository.matchEventFlow().collectInScope(viewModelScope) {
            matchSession.updateMatch(it.first, it.second)
        }
        
        // Only changes of the play-way type are handled: the jank state, the type pair, the layout
        // height and the mic cache follow each change.
        roomRepository.playWayTypeFlow().distinctUntilChanged().collectInScope(viewModelScope) { type ->
            JankLiveData.jankItemStateLiveData().postValueIfChanged(type)
            playWayTypeLiveData.postValueIfChanged(Pair(type, roomRepository.currentPlayWayType()))
            updateHeight()
            roomRepository.refreshChatMicCache()
        }
        
        roomRepository.ownerCurrentSongFlow().collectInScope(viewModelScope) {
            ownerCurrentSongLiveData.postMainLiveValue(it)
        }
        
        roomRepository.showTimeUserFlow().collectInScope(viewModelScope) {
            if (showTimeManagerEffect.value?.user?.uid != it?.user?.uid) {
                showTimeManagerEffect.postMainLiveValue(it)
            }
        }
        
        roomRepository.liveModeFlow().collectInScope(viewModelScope) {
            liveModeLiveData.postValueIfChanged(it)
        }
        
        roomRepository.muteFlow().collectInScope(viewModelScope) {
            isMuteLiveData.postValueIfChanged(it)
        }
        roomRepository.liveMoodEffectFlow().collectInScope(viewModelScope) {
            liveMoodEffectLiveData.postValueIfChanged(it)
        }
        roomRepository.userMicReqTypeFlow().collectInScope(viewModelScope) {
            userMicReqTypeLiveData.postMainLiveValue(it)
        }
        roomRepository.moodTimeFlow().collectInScope(viewModelScope) {
            checkMoodTime()
        }
        roomRepository.liveEffectExtrasFlow().collectInScope(viewModelScope) {
            if (liveEffectTypeExtras.value != it) {
                liveEffectTypeExtras.postValue(it)
                checkMoodTime()
            }
        }
        roomRepository.roomTypeFlow().collectInScope(viewModelScope) {
            roomTypeLiveData.postValueIfChanged(it)
        }
        roomRepository.liveRoomFlow().collectInScope(viewModelScope) { room ->
            checkRelayGifts(room)
        }
        // An HTTP room answer sets the role (2 and unmuted for the owner, 0 for others) and runs
        // enterCheck. A type-2 room with no chat mics stops here; otherwise a live stream starts
        // with the room, or startLive is requested.
        roomRepository.httpLiveRoomFlow().collectInScope(viewModelScope) {
            if (isOwner()) {
                updateRoleMicState(2)
                updateIsMute(false)
            } else {
                updateRoleMicState(0)
            }
            enterCheck()
            // Type-2 rooms with no chat mics do not start streaming yet.
            if (isStateTwo(roomType) && chatMicEmpty()) return@collectInScope
            if (onLive) {
                roomRepository.startLiveWithRoom(it)
            } else {
                startLiveLiveData.postMainUnPeekValue(true)
            }
        }
        // A user counts as charged with at least one consumption; that drives the heart-gift quick
        // send, and the popup dialogs are requested next.
        roomRepository.httpLiveRoomEnterFlow().collectInScope(viewModelScope) {
            val card = AccountManager.profileExtra
            val isCharged = (card?.consumeCnt ?: 0) > 0
            if (isCharged) {
                LiveRoomLog.logLoveGiftBanner()
            }
            isMeCharged.postMainLiveValue(isCharged)
            showHeartGiftQuickSend.postMainLiveValue(isCharged)
            requestCommonDialog()
            // Visit source 32 shows the room's level once.
            if (visit_source == 32) {
                launchCoroutine {
                    is_level_event().collect { }
                }
            }
        }
        roomRepository.roomTagsFlow().collectInScope(viewModelScope) {
            roomTagsLiveData.postMainLiveValue(it)
        }
        roomRepository.ownerOfflineFlow().collectInScope(viewModelScope) {
            isOwnerOffline.postValueIfChanged(it ?: false)
        }
        roomRepository.topUsersFlow().collectInScope(viewModelScope) {
            topUserLiveData.postMainLiveValue(it)
        }
        // A null owner is ignored, and the LiveData posts only when the uid changes.
        roomRepository.ownerFlow().collectInScope(viewModelScope) {
            it?.let { user ->
                if (user.uid != ownerUserUid) {
                    ownerUserUid = user.uid
                    ownerLiveData.postMainLiveValue(user)
                }
            }
        }
        roomRepository.roomIdFlow().collectInScope(viewModelScope) {
            roomIdLiveData.postValueIfChanged(it)
        }
        roomRepository.meChatMicStatusFlow().collectInScope(viewModelScope) {
            meChatMicStatusLiveData.postMainLiveValue(it)
        }
        // A user not on a chat mic gets the full mic-off cleanup; a chat-mic user goes back to
        // role 2 with the accompaniment off and the player paused.
        roomRepository.roomChatMicOffFlow().collectInScope(viewModelScope) {
            updateCurrentSong(null)
            if (!isMeOnChatMic()) {
                micOffOpt()
            } else {
                updateRoleMicState(2)
                switchMusicTrack(false)
                pausePlayer()
            }
        }
        roomRepository.chatMicOffFlow().collectInScope(viewModelScope) {
            onChatMicOff(it)
        }
        roomRepository.normalChatMicOffFlow().collectInScope(viewModelScope) {
            logNormalChatMicOffEvent(it.first, it.second)
        }
        roomRepository.matchChatMicOffFlow().collectInScope(viewModelScope) {
            logMatchChatMicOffEvent(it.second)
        }
        roomRepository.chatMicOffEventFlow().collectInScope(viewModelScope) {
            logChatMicOffEvent(it.first, it.second)
        }
        roomRepository.countDownFlow().collectInScope(viewModelScope) {
            if (isOwner() || isPresenter()) {
                // The owner's and presenter's countdown is the invite-next one of the timers.
                countDownTimerManager.startInviteNextUser()
            }
        }
        roomRepository.micOnFlow().collectInScope(viewModelScope) {
            micOnOpt(it)
        }
        // Multi-mic invites are posted only when they come from the owner or the presenter.
        roomRepository.multiMicInviteFlow().collectInScope(viewModelScope) {
            if (owner?.uid != it.uid && presenter?.uid != it.uid) return@collectInScope
            multiMicInviteLiveData.postMainLiveValue(it)
        }
        roomRepository.otherMsgFlow().collectInScope(viewModelScope) {
            handleOtherMsg(it.first, it.second)
        }
        roomRepository.newChatMicRequestCountFlow().collectInScope(viewModelScope) {
            updateNewChatMicRequestCount(it)
        }
        roomRepository.micInviteFlow().collectInScope(viewModelScope) {
            dealWithMicInvite(it.first, it.second)
        }
        roomRepository.giftAnimationFlow().collectInScope(viewModelScope) {
            onShowGiftAnimation(it.first, it.second)
        }

        roomRepository.luckyBagFlow().collectInScope(viewModelScope) {
            canShowLuckyBagLiveData.postMainLiveValue(it)
        }
        roomRepository.ownerGuideFlow().collectInScope(viewModelScope) {
            if (isOwner()) {
                ownerGuideMsgLiveData.postMainLiveValue(it)
            }
        }
        roomRepository.roomEnterEffectFlow().collectInScope(viewModelScope) {
            newJoin.value = it
        }
        roomRepository.roleMicStateFlow().collectInScope(viewModelScope) {
            roleMicStateLiveData.postMainLiveValue(it)
            avatarSession.updateAvatarSingIcon(it)
        }
        roomRepository.micUserMicOffFlow().collectInScope(viewModelScope) {
            updateMicUserMicOffState(it)
        }
        roomRepository.otherUserMicOffFlow().collectInScope(viewModelScope) {
            updateOtherUserMicOffState(it.first, it.second, it.third)
        }
        roomRepository.wsDismissFlow().collectInScope(viewModelScope) {
            onReceiveWSDismiss(it.first, it.second)
        }
        roomRepository.userStatusCommandFlow().collectInScope(viewModelScope) {
            commandForUserStatusLiveData.postMainLiveValue(it)
        }
        roomRepository.roomInfoUpdateFlow().collectInScope(viewModelScope) {
            onUpdateInfo(it)
        }
        roomRepository.roomFreeFlow().collectInScope(viewModelScope) {
            isRoomFreeLiveData.postMainLiveValue(it)
        }
        roomRepository.receiveThanksFlow().collectInScope(viewModelScope) {
            showReceiveThanks.postMainLiveValue(true)
        }
        roomRepository.showEffectFlow().collectInScope(viewModelScope) {
            showEffectAnimation(it)
        }
        roomRepository.roomRankFlow().collectInScope(viewModelScope) {
            onRankChanged(it.first, it.second)
        }
        roomRepository.roomLevelUpFlow().collectInScope(viewModelScope) {
            roomLevelUp.postValue(Pair(it.first, it.second))
        }
        roomRepository.roomConfirmFlow().collectInScope(viewModelScope) {
            showRoomConfirmDialog.postMainUnPeekValue(true)
        }
        roomRepository.mcInviteFlow().collectInScope(viewModelScope) {
            showMCInviteDialog(it)
        }
        // 显示通知
        roomRepository.webSocketNoticeFlow().collectInScope(viewModelScope) {
            showWebSocketNoticeDialog(it)
        }
        roomRepository.familyUnreadFlow().collectInScope(viewModelScope) {
            familyUnreadApplyCountLiveData.postMainLiveValue(it)
        }
        roomRepository.echoOnFlow().collectInScope(viewModelScope) {
            isEchoOnLiveData.postMainLiveValue(it)
        }
        roomRepository.echoEnableFlow().collectInScope(viewModelScope) {
            isEchoEnableLiveData.postMainLiveValue(it)
        }
        roomRepository.singPitchFlow().collectInScope(viewModelScope) {
            singPitchLiveData.postMainLiveValue(it)
        }
        roomRepository.showTopMenuFlow().collectInScope(viewModelScope) {
            showTopMenuLiveData.postMainLiveValue(it)
        }
        roomRepository.christmasCarriageFlow().collectInScope(viewModelScope) {
            eventSession.carriage.postValueIfChanged(it)
        }
        roomRepository.pkInfoFlow().collectInScope(viewModelScope) {
            pkInfoLiveData.postMainLiveValue(it)
        }
        roomRepository.trafficIsShowFlow().collectInScope(viewModelScope) {
            trafficIsShowLiveData.postMainLiveValue(it)
        }
        roomRepository.fujiMountainFlow().collectInScope(viewModelScope) {
            updateFujiMountainView.postMainLiveValue(it)
        }
        roomRepository.hamburgerFlow().collectInScope(viewModelScope) {
            hamburgerLiveData.postValue(it)
        }
        roomRepository.wsCommonDialogFlow().collectInScope(viewModelScope) {
            showLiveWsCommonDialog.postValue(it)
        }
        roomRepository.chatMicOnFlow().collectInScope(viewModelScope) {
            chatMicOn { }
        }
        roomRepository.revokeMcFlow().collectInScope(viewModelScope) {
            onRevokeMC()
        }
        roomRepository.chatMicOnEventFlow().collectInScope(viewModelScope) {
            logChatMicOnEvent(it)
        }
        roomRepository.loungeInviteFlow().collectInScope(viewModelScope) {
            loungeInvite.postMainLiveValue(it)
        }
        roomRepository.roomFinishFlow().collectInScope(viewModelScope) {
            postRoomFinish(it)
        }
        roomRepository.roomInfoFlow().collectInScope(viewModelScope) {
            onGetRoomInfoSuccess(it)
        }
        roomRepository.ktvTopStyleFlow().collectInScope(viewModelScope) {
            ktvTopStyleNum.postValueIfChanged(it)
        }

        // Collects the push state flow for AI gift messages for as long as the view model scope
        // lives.
        viewModelScope.launch {
            pushStateFlow.collect(AiGiftMessageCollector(this@LiveRoomViewModel))
        }
    }

    /**
     * Creates the record folders and loads the effect parameters in the background, then prepares
     * the player on the main thread; onPrepared continues from there.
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
            // The player listeners are attached before prepareWithAec, so the prepare result
            // reaches onPrepared.
            withContext(Dispatchers.Main) {
                prepareSongPlayer(this@LiveRoomViewModel, prepareParam)
            }
        }
    }

    /**
     * Initializes the player again in compatible mode with echo data mode 3, then in the init
     * callback attaches listeners, prepares and reads the output sample rate.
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
            pokePlayer.setNativeRecorderListener(this)
            pokePlayer.addPokePlayerListener(this)
            val prepareParam = PrepareParam()
                .setIsRecordMode(true)
                .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                .setIsScore(true)
            pokePlayer.prepareWithAec(prepareParam)
            singSession.sampleRate = pokePlayer.getOutputDefaultSample()
            LiveRoomLog.logReopenPlayer()
            LiveRoomLog.logRecordPrepare(singSession.sampleRate.toString())
        }
    }

    /** As the reopen path: this view model listens to the recorder and the player, then the player prepares. */
    private fun prepareSongPlayer(viewModel: LiveRoomViewModel, prepareParam: PrepareParam) {
        pokePlayer.setNativeRecorderListener(viewModel)
        pokePlayer.addPokePlayerListener(viewModel)
        pokePlayer.prepareWithAec(prepareParam)
    }

    private fun onGetRoomInfoSuccess(room: LiveRoom) {
        // Auth policy 2 is treated as a private room, which hides the gift tools.
        privateScreenUpdateLiveData.postValue(room.authPolicy == 2)
        roomRepository.bindChatMsgHelper(chatMsgHelper)
        checkRelayGifts(room)
        if (isOwner()) {
            updateRoleMicState(2)
        } else {
            updateRoleMicState(0)
        }
        if (isOwner() || isPresenter()) {
            updateIsMute(false)
        }
        enterCheck()
        // The stream starts unless this is a type-2 room with no chat mics, the same rule as for
        // the HTTP room answer.
        if (!isStateTwo(roomType) || !chatMicEmpty()) {
            startLiveLiveData.postMainUnPeekValue(true)
        }
        // Int.MAX_VALUE as the duration, so the tick runs until it is cancelled.
        startLiveRoomCountDown(2147483647L)
        checkToTrafficPreData()
        getJankReducerFloatWindowShow()
    }

    private fun handleRelayGift(key: String, liveRoom: LiveRoom): Boolean {
        var isSinging = false
        val endTime = liveRoom.relayGifts!![key]?.endTime
        // A relay is active while its end time is after the room's upTime.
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
            // With items, the time is when the 120-second window began: end - up = 30 gives now -
            // 90 in seconds. Without items it is -1. Either way an active relay is shown and true
            // is returned.
            socialSession.updateAccumulateOrSeries("accumulate", accumulateTime)
            updateRelayGifts(
                liveRoom.relayGifts!![key]?.gift_id,
                liveRoom.relayGifts!![key]?.items?.toMutableList(),
                endTime
            )
            isSinging = true
        }
        return isSinging
    }

    /**
     * A song already loaded when the room is entered is reserved at once by the owner; anyone else
     * gets the request-mic dialog.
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
     * A room user with status 1 is waiting in the mic queue.
     */
    private fun hasUserInMicQueue(): Boolean {
        if (roomUsers == null || roomUsers!!.size == 0) return false
        roomUsers!!.forEach {
            if (it.status != null && it.status == 1) return true
        }
        return false
    }

    /**
     * A null relation means not in the family; a null cell type or any non-zero one counts as a
     * member.
     */
    private fun isInFamily(): Boolean {
        return familyRelation?.let { it.cellType == null || it.cellType != 0 } ?: false
    }

    private fun isMeSinging(): Boolean {
        return roleMicState == 3
    }

    /**
     * Restores the stay seconds, song count and invite flag for this family, and starts stay
     * timing from now.
     */
    private fun loadFamilyRoomRecord() {
        viewModelScope.launchInScope {
            if (familyId > 0) {
                val record = AppDatabase.getInstance()
                    .familyRoomRecordDao()
                    .findByFamilyId(familyId)
                stayDuration = record?.stayDuration ?: 0L
                singCount = record?.singCount ?: 0
                hasSendFamilyInvite = (record != null && record.hasInvite != 0)
                lastFamilyRoomStayCheckTime = System.currentTimeMillis()
            }
        }
    }

    private fun micOffOpt(micOffType: Int = 0) {
        countDownTimerManager.cancelAudioFocusTimer()
        countDownTimerManager.cancelBadNetworkTimer()
        countDownTimerManager.cancelMicOnTimeout()
        // The timers are always cancelled; the role, mute and mic-off state change only when the
        // repository allows a mic-off. Type 4 sets the mic-off state.
        if (!roomRepository.canMicOff()) return
        updateRoleMicState(0)
        updateIsMute(false)
        val isMicOff = micOffType == 4
        roomRepository.setMicOffState(isMicOff)
    }

    /**
     * An owner, a presenter, or a mic-on without singing takes role 1 with a song and 2 without
     * one, unless already singing.
     */
    private fun micOnOpt(startSing: Boolean) {
        if (isOwner() || isPresenter() || !startSing) {
            if (roleMicState != 3) {
                if (currentSong == null) {
                    updateRoleMicState(2)
                } else {
                    updateRoleMicState(1)
                }
            }
            // Live status 1 or 2 means the stream is already running: play type 1 and the timeout
            // stops. Otherwise pushing starts with play type 0.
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
            // A listener who comes on to sing gets the same stream handling as the branch above.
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
            // A singer with no song is logged and taken off the mic at once.
            if (currentSong == null) {
                LiveRoomLog.logMessage("current song is null")
                LiveRoomLog.reportEvent(3, null, "current song is null", null)
                micOff()
                return
            }
            currentSong?.let {
                costAccountReward(it)
                updateRoleMicState(3)
                switchSong(it)
            }
        }
        // Runs after either branch, unmuting when singing starts.
        resetMuteStatus(startSing)
    }

    private fun onSoundDetected(detected: Boolean, uid: String) {
    }

    /**
     * Loads the room's popups. Only listeners (stream role 1) go on, and only when a popup should
     * show; the wheel of fortune and the winning streak are kept exclusive through the pending
     * flag.
     */
    private fun requestOtherDialogConfig() {
        commonDialogDisposable = RoomPopupManager.loadPopupList("ktv_room") { isNeedShow: Boolean ->
            if (isNeedShow && liveStreamRole == 1) {
                //轮盘弹窗和连胜弹窗设为互斥
                val isNotPending = !StoragePrefs.getTipRecordPrefs()
                    .getBoolean("tip_record_wheel_of_fortune_is_pending_need_show", false)
                val popupConfig = RoomPopupManager.findLuckyTurnPopup("ktv_room")
                // Not pending and a wheel popup configured. A missing or invalid config, or no
                // daily plays left, skips to the special gift check.
                if (isNotPending && popupConfig != null) {
                    wheelOfFortuneJob = viewModelScope.launchCoroutine {
                        // 检查轮盘游戏的配置
                        val config = TipWheelOfFortuneGameUseCase.getWheelConfig() ?: run {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }
                        if (!config.isValid()) {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }

                        // 检查轮盘游戏的每日次数
                        val count = TipWheelOfFortuneGameUseCase.getDailyTimes()
                        if (count <= 0) {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }

                        // 检查下今天该游戏是否点过确定，点过就直接开始游戏
                        if (TipWheelOfFortuneGameUseCase.getOpenCount() <= 0 && config.isBtnConfirm() && isNormalRoom) {
                            // The first open of the day, with the confirm button, in a normal
                            // room, sets the singer, the public-room and fan-club flags and the
                            // result before counting the open.
                            RoomPopupManager.setRoomId(roomId)
                            RoomPopupManager.setSelectedUser(currentSongSinger?.liveStreamUser)
                            TipWheelOfFortuneGameUseCase.setInPublicRoom(isInPublicRoom)
                            TipWheelOfFortuneGameUseCase.setLeftScore(isFanClub())
                            TipWheelOfFortuneGameUseCase.setGameResult(true)
                            TipWheelOfFortuneGameUseCase.setOpenCount()
                        } else {
                            TipWheelOfFortuneGameUseCase.setCheckResult(false)
                        }
                        // 最后显示检查流水考核弹窗广告
                        checkShowLimitSpecialGiftDialog(false)
                    }
                } else {
                    checkShowLimitSpecialGiftDialog(false)
                }
                //连胜弹窗设为互斥
                if (!isNotPending) {
                    // A pending game that was opened refreshes the winning count with the song's
                    // mood phrases, then clears the open flag and both pending states.
                    wheelOfFortuneJob = viewModelScope.launch(Dispatchers.Main) {
                        val prefs = StoragePrefs.getTipRecordPrefs()
                        if (prefs.getBoolean(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN, false)) {
                            TipWheelOfFortuneGameUseCase.refreshWinningCount(currentSong?.apply {
                                moods = singSession.moodPhrases()
                            })
                            prefs.edit {
                                putBoolean(
                                    TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN, false
                                )
                            }
                            TipWheelOfFortuneGameUseCase.setPendingFinishedDialogState(false)
                            TipWheelOfFortuneGameUseCase.setPendingNeedShow(false)
                        }
                    }
                }
            }
        }
        // Normal rooms record that the lounge billing feature was shown.
        if (isNormalRoom) {
            BillingFeatureFlags.recordShown("lounge")
        }
    }

    /**
     * Written on the IO dispatcher, only for a positive family id.
     */
    private fun saveFamilyRoomRecord() {
        viewModelScope.launchIoCoroutine {
            if (familyId > 0) {
                //如果获得邀请成功，当前还是家族成员，基础时长与麦位数量需要清零
                if (hasSendFamilyInvite && isInFamily()) {
                    // If the invite worked and the user is now a member, the counts and the flag
                    // start over.
                    stayDuration = 0L
                    singCount = 0
                    hasSendFamilyInvite = false
                }
                AppDatabase.getInstantce().familyRoomRecordDao().insertRecord(
                        FamilyRoomRecord(familyId, stayDuration, singCount,
                                if (hasSendFamilyInvite) 1 else 0))
            }
        }
    }

    private fun showGiftAnimation(giftId: Long, giftData: LiveGiftReceive, isSeries: Boolean? = false, isLastItem: Boolean? = false) {
        val giftCount = giftData.giftCount
        var groupId = giftData.groupId
        // The combo count defaults to the gift's accumulated days, or 1; combo shows when the
        // action type is 1.
        var comboCount = giftData.extra?.giftStat?.accDays ?: 1
        var showCombo = giftData.extra?.actionType ?: 0 == 1
        // A completed series shows 360 on its last item. A series item other than the main gift
        // gets its own group id and no combo.
        if (isSeries == true) {
            if (giftData.extra?.isSeriesReached == true && isLastItem == true) {
                comboCount = 360
            }
            if (giftId != giftData.giftId) {
                groupId = UUID.randomUUID().toString()
                showCombo = false
            }
        }
        val fromUser = UserInfoMapper.toUserInfo(giftData.fromUser)
        val toUser = UserInfoMapper.toUserInfo(giftData.toUser)

        showSlotGift.postValue(
            LiveRoomGiftGroup.GiftShowBean(
                fromUser, toUser,
                giftId,
                giftCount,
                groupId,
                comboCount, 1,
                showCombo
            )
        )

        // Capsule and single-clothing avatar gifts sent to this user fetch their details by
        // transaction id.
        if (giftData.extra?.giftSource == "avatar_capsule_toy"
                && ClientConfigManager.xConfig.avatarVersionAvailable()
                && !giftData.extra?.txId.isNullOrBlank()
                && giftData.toUser.uid == AccountManager.currentUidOrFallback) {
            giftData.extra?.txId?.let {
                launchInCoroutine {
                    val response = avatarRepository.fetchClothesEggDetail(it)
                    response.unwrapHttpResponse(
                        onSuccess = { }
                    ) { }
                }
            }
        }

        if (giftData.extra?.giftSource == "avatar_single_clothing"
            && ClientConfigManager.xConfig.avatarVersionAvailable()
            && !giftData.extra?.txId.isNullOrBlank()
            && giftData.toUser.uid == AccountManager.currentUidOrFallback) {
            giftData.extra?.txId?.let {
                launchInCoroutine {
                    val response = avatarRepository.fetchClothesDetail(it, 1)
                    response.unwrapHttpResponse(
                        onSuccess = { }
                    ) { }
                }
            }
        }

        // An effect gift plays its configured video (-1 when none). Gift 5003 also switches the
        // mood effect to 3.
        if (GiftManager.getInstance().isEffectGift(giftId, giftData.fromUser.uid, false)) {
            if (giftId == 5003L) {
                updateLiveMoodEffect(3)
            }
            val mediaId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId)
                    ?: -1L
            showEffectGift.postValue(
                EffectGift(
                    mediaId, giftId,
                    giftData.fromUser,
                    giftData.toUser, giftData.extra?.aigcUrl?.getFirstValidUrl()
                )
            )
        }
    }

    internal fun showRewardTipsOrNoFollowExitDialog() {
        val boxGroup = KtvBoxManager.boxLiveData.value?.ktvBox2
        if (boxGroup != null) {
            // A box with no duration left and status other than 1 gives the no-follow dialog; any
            // other box gives the reward tips; no box gives the no-follow dialog.
            if ((boxGroup.duration ?: 0) <= 0 && boxGroup.status != 1) {
                showNoFollowExitDialog.postValue(true)
            } else {
                showRewardTipsExitDialog.postValue(true)
            }
        } else {
            showNoFollowExitDialog.postValue(true)
        }
    }

    private fun showStreamErrorToast() {
        // at most one stream error toast every 10 seconds
        if (System.currentTimeMillis() - lastStreamErrorToastTime >= 10000L) {
            toastMessageDefault(App.getContext(), getString(2131889886))
            lastStreamErrorToastTime = System.currentTimeMillis()
        }
    }

    private fun showTopMenuForSinger(singer: Current) {
        launchInCoroutine {
        }
    }

    private fun startLiveRoomCountDown(duration: Long) {
        countDownTimerManager.cancelTickTimer()
        countDownTimerManager.startTickTimer(duration) {
            // Remaining time drops only when the room is not type 2 or someone is on the mic, and
            // no show-time effect is active; upTime always rises. Remaining 600 becomes 599 and up
            // 100 becomes 101.
            val isRobotNotOnMic = roomType != 2 || currentMicUser != null

            if (isRobotNotOnMic && showTimeManagerEffect.value == null) {
                roomRepository.updateRoomTime(remainTime - 1, null)
            }
            // Every tick also checks mood, relay, family stay, traffic box, the avatar force-close
            // dialog and the social countdowns.
            roomRepository.updateRoomTime(null, upTime + 1)
            checkMoodTime()
            checkRelayGiftLeftTime(relayGiftEndTime)
            if (enableFamilyStayDurationAndSingCountRecord()) checkFamilyRoomStayDuration()
            checkTrafficCountDownRemainTime()
            avatarSession.checkShowForceCloseAvatarModeDialog()
            fireWorkSession.dispatchCountdownProgress()
            socialSession.updateCountDownSeries()
            socialSession.dispatchNewModeForceClose()
            roomRepository.refreshRoomCountdown()
        }
    }

    /**
     * The invite timer sets the friend push dialog directly, so its callback must run on the main
     * thread.
     */
    private fun startShowPushDialogDownTimer() {
        countDownTimerManager.startInviteTimer {
            showFriendPushDialog.value = true
        }
    }

    private fun startSingLoadingFlag(): Boolean {
        singSession.loadingState.value = true
        return false
    }

    private fun startSingPlayback(song: Song) {
        LiveRoomLog.logChangeSong2()
        singSession.singState.value = SingState.SINGING
        // 先初始化 PokePlayer，再改 MainChannel 开启混音，顺序要一致
        pokePlayer.changSong(song.localMusicPath.orEmpty(), StoragePaths.getMusicPcmPath(), 0)
        switchMusicTrack(true)
    }

    /**
     * 当用户退出房间时，需要主动调用该方法，防止网络问题影响生命周期的执行
     */
    suspend fun streamExitRoom() = withTimeoutOrNull(3000) {
        // Waits at most 3000 ms for the repository's answer; a timeout returns false.
        suspendCancellableCoroutine<Boolean> {
            Logger2.tag("ZegoGamePlayer").d("streamExitRoom")
            roomRepository.exitStreamRoom(streamFailed) { success ->
                it.resume(success)
            }
        }
    } ?: false

    /**
     * Flushes every pending banner, empties the buffer and records the flush time.
     */
    private fun updateActivityBanner() {
        for (rankId in activityBannerData.keys) {
            activityBannerData[rankId]?.let { dataString ->
                updateActivityBannerData(dataString, rankId)
            }
        }
        activityBannerData.clear()
        lastUpdateActivityBannerTime = System.currentTimeMillis()
    }

    /**
     * The rank's JSON is turned into a Gson object used as the banner's background color.
     */
    private fun updateActivityBannerData(dataString: JSONObject?, rankId: String) {
        val themeColor =
            GsonUtils.getInstance().fromJson<JsonObject>(dataString?.toString(), object : TypeToken<JsonObject>() {}.type)
        val roomActivityBanner = XConfig.RoomActivityBanner(backgroundColor = themeColor, rankId = rankId)
        this.roomActivityBanner.postValue(roomActivityBanner)
    }

    /**
     * Null data returns before storing. Updates within 1 s of the last flush wait for a single
     * delayed flush, and the newest data per rank replaces older data. Updates at 0, 300 and 600
     * ms: the first flushes at once, and one flush at about 1300 ms carries the other two.
     */
    private fun updateActivityBannerOrWait(dataString: JSONObject?, rankId: String) {
        activityBannerData[rankId] = dataString ?: return
        //如果距离上次更新时间小于1s，则等待1s后更新
        if (System.currentTimeMillis() - lastUpdateActivityBannerTime < 1000) {
            // Only one delayed flush is scheduled; later updates just replace the data it will
            // send.
            if (updateActivityBannerDelayJob?.isActive != true) {
                updateActivityBannerDelayJob = viewModelScope.launch {
                    delay(1000)
                    updateActivityBanner()
                }
            }
        } else {
            if (updateActivityBannerDelayJob?.isActive == true) {
                updateActivityBannerDelayJob?.cancel()
                updateActivityBannerDelayJob = null
            }
            updateActivityBanner()
        }
    }

    /**
     * Lounge rooms follow the lounge diamond display config; every other room shows the diamond
     * view.
     */
    fun updateDiamondViewShow() {
        launchInCoroutine {
            _diamondViewShow.emit(
                if (roomRepository.isLoungeRoom()) {
                    ClientConfigManager.loungeNewDiamondDisplay
                } else true
            )
        }
    }

    /**
     * 1 for a preferential change, 0 for a gift change, -1 for none.
     */
    fun updateGiftBadge() {
        if (preferentialChanged) {
            giftBadgeLiveData.postValue(1)
        } else if (giftChanged) {
            giftBadgeLiveData.postValue(0)
        } else {
            giftBadgeLiveData.postValue(-1)
        }
    }

    private fun updateHasEnterRoom(hasEnterRoom: Boolean) {
        this.hasEnterRoom = hasEnterRoom
        hasEnterRoomLiveData.postMainLiveValue(hasEnterRoom)
    }

    private fun updateIsMute(isMute: Boolean) {
        roomRepository.setMute(isMute)
    }

    /**
     *  处理当前用户在麦位上被关麦（或者切歌等）
     */
    private fun updateMicUserMicOffState(lastMicOffType: Int) {
        // Not on a chat mic: the full mic-off cleanup with the given type.
        if (!isMeOnChatMic()) {
            micOffOpt(lastMicOffType)
        } else {
            // 如果自己是房管，只有正在唱的是自己的歌时才切掉，将音乐切成非唱歌状态
            if (isManager()) {
                // A manager's song is dropped only when it is the song being sung here, compared
                // by local record id; other singers always drop theirs.
                if (currentSong?.localRecordId == singSession.localRecordId) {
                    updateCurrentSong(null)
                    updateRoleMicState(2)
                }
            } else {
                // 非房管/非房主歌手自己停止唱歌，关闭你的麦
                updateCurrentSong(null)
                updateRoleMicState(2)
            }
            switchMusicTrack(false)
            pausePlayer()
        }
    }

    /**
     * Stores the end time and checks it at once. The gift id posts only when it changes.
     */
    private fun updateRelayGifts(relayId: Long?, items: MutableList<RelayItem>?, leftTime: Long?) {
        relayGiftEndTime = leftTime
        checkRelayGiftLeftTime(relayGiftEndTime)
        relayId?.let {
            if (relayGiftId.value == null || relayGiftId.value != it) {
                relayGiftId.postValue(it)
            }
        }

        // Items are compared only by size, and two empty lists post nothing.
        if (relayItems.value?.size != items?.size) {
            if (relayItems.value.isNullOrEmpty() && items.isNullOrEmpty()) return
            relayItems.postValue(items)
        }
    }

    private fun updateRoleMicState(state: Int) {
        roomRepository.setRoleMicState(state)
    }

    private fun uploadPureVoice() {

    }

    /**
     * 当用户退出房间时，需要主动调用该方法
     */
    private suspend fun wsExitRoom(persistIdle: Boolean = false) = suspendCoroutine<Boolean> {
        // Feed previews detach and finish at once. With persistIdle the repository resumes the
        // coroutine when its leave completes; otherwise the leave is sent and the coroutine
        // resumes with true right away.
        LiveRoomLog.logDismissRoom(persistIdle)
        if (isFeedRoom() || isSquareFeedRoom()) {
            wsDetachRoom()
            it.resume(true)
        } else if (persistIdle) {
            roomRepository.leaveRoomAsync(persistIdle, it)
        } else {
            roomRepository.leaveRoom(persistIdle)
            it.resume(true)
        }
        // Runs in all three cases, as the coroutine suspends.
        roomRepository.setRoomLoaded(false)
    }

    /**
     * Owners and presenters only; others are ignored and the listener is never called.
     */
    fun acceptChatMicRequest(toUid: String, listener: RequestListener?) {
        if (isOwner() || isPresenter()) {
            roomRepository.acceptChatMic(toUid, listener)
        }
    }
}
