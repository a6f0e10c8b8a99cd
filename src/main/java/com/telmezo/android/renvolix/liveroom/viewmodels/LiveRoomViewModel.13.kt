/*
 * Holds the live room's screen state as LiveData and StateFlow fields for the UI to observe, and
 * reads most room facts straight from LiveRoomRepository through getters that do no caching.
 * Feature sessions for avatar, events, fireworks, lyrics and games are built lazily with this view
 * model passed in, so each one exists only once it is first used. Repository callbacks and
 * viewModelScope coroutines bring results in, and postValue or emit hands them to observers. The
 * class also implements listener interfaces for native recording, player status, audio focus,
 * socket traffic and match actions, so one instance takes those callbacks as well as UI calls.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.firework.ui.FireWorkKtvSession
import com.telmezo.android.renvolix.liveroom.BasicSession
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.LiveRoomTimers
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.pet.KtvPetEntranceRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.structure.ListenerLyricSession
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.handleResponse
import com.telmezo.android.renvolix.utils.launchCoroutine
import app.liveroom.LiveRoomEventSession
import socket.SocketListener
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class LiveRoomViewModel : ViewModelWithExceptionHandler(),
    PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver,
    AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    var autoCreate = false

    /**
     * Starts at 0 until a PK end time is stored.
     */
    var currentPkEndTimeByRoomTime = 0L

    /**
     * Stays null until a PK target room is known.
     */
    var currentPkTargetRoomId: String? = null

    var forceCloseAvatarDialogShowing = false

    var hamburgerCurrent: HamburgerInfo? = null

    var hasClickQuickGiftBtn = false

    var hasEnterRoom = false

    var hasSendFamilyInvite = false

    var hasSendQuickComment = false

    var lastStreamErrorToastTime = 0L

    val avatarRepository: AvatarRepository2

    private val petRepository: KtvPetEntranceRepository

    /**
     * Declared var, so the repository can be replaced. Every delegating getter below reads through
     * this field on each access, so a new repository is seen by all of them at once.
     */
    private var roomRepository: LiveRoomRepository

    var countDownTimerManager: LiveRoomTimers

    val familyLiveData: MutableLiveData<Family>

    val familyUnreadApplyCountLiveData: MutableLiveData<Int>

    val chatMicRemainCountLiveData: MutableLiveData<Int>

    var currentMicUserLiveData: MutableLiveData<Current>

    val gameData: MutableLiveData<GameEntryData>

    var backGroundUrlLiveData: MutableLiveData<String>

    var currentMicUser: MutableLiveData<Current>

    val chatMicListLiveData: MutableLiveData<List<RoomChatMic>>

    val commandForUserStatusLiveData: MutableLiveData<Pair<Int, String>>

    var hasSoundLiveData: MutableLiveData<Pair<String, Boolean>>

    val chatViewInflate: MutableLiveData<Boolean>

    val boxRewardNoQuit: MutableLiveData<Boolean>

    val boxRewardTimerStr: MutableLiveData<String>

    val giftBadgeLiveData: MutableLiveData<Int>

    /**
     * Exposed as read-only LiveData, so observers cannot set the beta text themselves.
     */
    val betaTextLiveData: LiveData<String>

    /**
     * UnPeekLiveData does not replay an earlier value to an observer that attaches later, so a
     * finish signal sent before a screen subscribes will not close that screen.
     */
    val finishLiveRoomActivity: UnPeekLiveData<Boolean>

    val consumeDiamondUsers: MutableLiveData<List<User>>

    val enterAnimateState: MutableLiveData<Int>

    val canShowLuckyBagLiveData: MutableLiveData<Int>

    val bottomHeightChange: MutableLiveData<Boolean>

    val ktvTopStyleNum: MutableLiveData<Int>

    val feedRoomExited: MutableLiveData<Boolean>

    val hasEnterRoomLiveData: MutableLiveData<Boolean>

    val gachaResultNotify: MutableLiveData<JSONObject>

    val billingRequestLiveData: MutableLiveData<Boolean>

    val hamburgerLiveData: MutableLiveData<HamburgerInfo>

    val hideTrafficBoxIconLiveData: MutableLiveData<Boolean>

    val hideBoxIconLiveData: MutableLiveData<Boolean>

    val hideBannerIconLiveData: MutableLiveData<Boolean>

    val hideHamburgerIconLiveData: MutableLiveData<Boolean>

    val hideLuckyBagIconLiveData: MutableLiveData<Boolean>

    val hideFireworkAreaLiveData: MutableLiveData<Boolean>

    val hideSeriesAreaLiveData: MutableLiveData<Boolean>

    val hideQuickGiftIconLiveData: MutableLiveData<Boolean>

    val heightChangeFlow: StateFlow<Int>

    val chatMsgHelper: LiveRoomChatMsgHelper

    /**
     * Lazy creation means the session is built on first access, after this view model's
     * constructor has run. Each session receives this instance and can reach its state.
     */
    val avatarSession: AvatarSession by lazy { AvatarSession(this) }

    val eventSession: LiveRoomEventSession by lazy { LiveRoomEventSession(this) }

    val fireWorkSession: FireWorkKtvSession by lazy { FireWorkKtvSession(this) }

    val basicSession: BasicSession by lazy { BasicSession(this) }

    val listenerLyricSession: ListenerLyricSession by lazy { ListenerLyricSession(this) }

    val velriLorSession: VelriLorSession by lazy { VelriLorSession(this) }

    val escapeSession: EscapeSharkSession by lazy { EscapeSharkSession(this) }

    val bottomBg: StateFlow<Boolean>

    val jankReducerFloatWindowShowLiveData: LiveData<Boolean>

    val bannerAutoScroll: StateFlow<Boolean>

    val diamondViewShow: StateFlow<Boolean>

    /**
     * Added to GiftManager in getGiftInfo, so gift-list changes reach this view model only after
     * that call.
     */
    private val giftChangedListener: GiftManager.GiftChangedListener

    val currentLoungePetEntranceFlow: StateFlow<KtvPetEntranceBean>

    companion object

    /**
     * This getter and the ones below read the repository on every access and keep no copy, so they
     * always return its current values.
     */
    val avatarDS: AvatarHttpDataSource
        get() = roomRepository.avatarDataSource

    val chatMicList: List<RoomChatMic>?
        get() = roomRepository.chatMicList

    /**
     * This reads the count directly, while chatMicRemainCountLiveData holds the copy that
     * observers see.
     */
    val chatMicRemainCount: Int
        get() = roomRepository.chatMicRemainCount

    val currentSong: Song?
        get() = roomRepository.currentSong

    val enterTime: Long
        get() = roomRepository.enterTime

    val family: Family?
        get() = roomRepository.family

    val familyCanApply: Boolean
        get() = roomRepository.familyCanApply

    val familyId: Long
        get() = roomRepository.familyId

    /**
     * Suspends, so it must be called from a coroutine. It passes the same target id to
     * requestFamilyInfo.
     */
    suspend fun getFamilyInfo(targetId: String) {
        requestFamilyInfo(targetId)
    }

    val familyRelation: FamilyRelation?
        get() = roomRepository.familyRelation

    val familyUnreadApplyCount: Int
        get() = roomRepository.familyUnreadApplyCount

    /**
     * On success the response is posted to gameData. On failure null is posted, so observers see a
     * null entry instead of stale data. postValue can be called off the main thread, but if two
     * posts land before the main thread runs, only the later one is delivered.
     */
    fun getGameEntry() {
        roomRepository.requestGameEntry({ response: GameEntryData ->
            gameData.postValue(response)
        }, { _: Throwable ->
            gameData.postValue(null)
        })
    }

    /**
     * The listener is added before the request is sent, so a change caused by this request can
     * still reach it.
     */
    fun getGiftInfo() {
        GiftManager.instance.addGiftChangedListener(giftChangedListener)
        // Gift list for the lounge scene of this room
        GiftManager.instance.requestGiftList("lounge", getRoomId(), roomType = getRoomType().toString())
    }

    /**
     * These echo and mute checks read the repository each time and return its live value.
     */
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

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared. The
     * failure branch is empty, so on failure the flow keeps its previous entrance. A StateFlow
     * skips a bean equal to its current value, so a repeated identical response does not notify
     * collectors again.
     */
    fun getLoungePetEntrance() {
        viewModelScope.launchCoroutine {
            val response = petRepository.getPetEntrance(getOwnerUid())
            handleResponse(response, { bean: KtvPetEntranceBean ->
                currentLoungePetEntranceFlow.emit(bean)
            }, { })
        }
    }

    /**
     * Returns null when there is no refer map or when the map has no "match_game_refer" entry.
     */
    override fun getMatchGameRefer(): String? {
        val referMap = getReferMap()
        return referMap?.get("match_game_refer")
    }
}
