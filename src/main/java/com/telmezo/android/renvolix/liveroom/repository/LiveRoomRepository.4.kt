/*
 * Holds the state of one live room and passes incoming socket and HTTP data out to many coroutine
 * flows that the room's screens collect. The class keeps per-room fields such as the room id, user
 * id, paging index and last status, and owns its HTTP, websocket, avatar and gift data sources.
 * Every flow is created at construction, so each collector subscribes to the same instance for the
 * life of the object. Broadcast messages go through dispatchWsMessage, which picks a payload class
 * from the numeric type, filters by room or target and hands the result to a display or send
 * routine, switching to the main dispatcher for some types. Invite messages are checked against
 * the signed-in user before further work is launched through launchCorInIo.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameItemBean
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.GiftGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.LevelUpGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.LuckyBagGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.PkResultGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCorInIo
import app.topic.repo.TopicEditRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import v6.DefaultSongProvider
import x6.GameApi

/**
 * Suppresses the lint check that flags ignored return values, so calls whose results are dropped
 * in this class are not reported.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Read once when the repository is built; a later change in NetworkConstants is not seen
     * unless this field is reassigned.
     */
    private var cacheLimit = NetworkConstants.instance.getCacheLimit()
    private var lastEventTime = 0L
    private val createTime = 1000L
    private var lastSeqId = 0L
    private var isSearching = false
    private var flagP = false
    /**
     * dispatchWsMessage compares a broadcast's fromRoomId against this value to tell messages from
     * this room apart from those sent elsewhere.
     */
    private var roomId: String = ""
    private var uid: String = ""
    private var pageIndex = 1
    private var lastStatus = -1
    private var currentSong: Song = DefaultSongProvider.instance.getDefaultSong()
    private var isActive = true
    private var gameStateFlag = Triple(false, false, false)
    /**
     * A HashSet, so adding the same uid twice keeps one entry and membership checks are constant
     * time on average.
     */
    private var mutedUids = HashSet<String>()
    private val roomDataSource = LiveRoomHttpDataSource()
    private val giftManager = GameApi()
    private val giftRepo = TopicEditRepository()
    private val avatarDataSource = AvatarHttpDataSource()
    private val liveRoomDataSource = LiveRoomWsDataSource()
    /**
     * Maps a string key to a suspending handler for a websocket response; putting the same key
     * again replaces the earlier handler, as HashMap.put does.
     */
    private val handlers = HashMap<String, suspend (WebSocketMessage.Response2) -> Unit>()
    private var isChanging = true
    private var pageType = 1
    private var lastError: String? = ""
    /**
     * Plain MutableSharedFlow instances like this one have no replay and no buffer: emit suspends
     * until every current collector has taken the value, and a value emitted with no collector is
     * dropped, so late subscribers never see earlier events.
     */
    private val audienceCountFlow = MutableSharedFlow<Long>()
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val balanceFlow = MutableSharedFlow<Long>()
    private val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()
    private val commandFlow = MutableSharedFlow<String>()
    private val countFlow = MutableSharedFlow<Int>()
    private val roomLevelFlow = MutableSharedFlow<RoomLevel>()
    private val familyFlow = MutableSharedFlow<Family>()
    /**
     * A StateFlow rather than a shared flow: it keeps the latest list for new collectors, starts
     * as null until a list is set, and setting an equal list does not notify collectors again.
     */
    private val roomUsersFlow = MutableStateFlow<List<RoomUser>?>(null)
    private val currentFlow2 = MutableSharedFlow<Current>()
    private val userFlow = MutableSharedFlow<User>()
    private val roomStatusFlow = MutableSharedFlow<LiveRoomStatus>()
    private val chatMicsFlow = MutableSharedFlow<List<RoomChatMic>>()
    private val avatarActionsFlow = MutableSharedFlow<Boolean>()
    private val enterRoomPairFlow = MutableSharedFlow<Pair<String, Long>>()
    private val countdownFlow = MutableSharedFlow<Pair<String, Long>>()
    private val enterRoomFlow = MutableSharedFlow<Pair<String, Long>>()
    private val getPetCountFlow = MutableSharedFlow<Boolean>()
    private val boolFlowR = MutableSharedFlow<Boolean>()
    private val guestUserFlow = MutableSharedFlow<User>()
    private val codeDataFlow = MutableSharedFlow<Pair<Int, JSONObject>>()
    private val codeFlow = MutableSharedFlow<Int>()
    private val codeTextFlow = MutableSharedFlow<Pair<Int, String>>()
    private val intFlowW = MutableSharedFlow<Int>()
    private val boolFlowX = MutableSharedFlow<Boolean>()
    private val giftReceiveFlow = MutableSharedFlow<LiveGiftReceive>()
    private val isFollowingFlow = MutableSharedFlow<Boolean>()
    private val bannerTextFlow = MutableSharedFlow<String>()
    private val adminUserFlow = MutableSharedFlow<User>()
    private val chatFlow = MutableSharedFlow<RoomNoticeData>()
    private val seatCountFlow = MutableSharedFlow<Int>()
    private val boolFlowE = MutableSharedFlow<Boolean>()
    private val boolFlowF = MutableSharedFlow<Boolean>()
    private val boolFlowG = MutableSharedFlow<Boolean>()
    private val comboCountFlow = MutableSharedFlow<Int>()
    private val pkScoreFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()
    private val challengerUserFlow = MutableSharedFlow<User>()
    private val pkTimeFlow = MutableSharedFlow<Int>()
    private val pkInfoFlow = MutableSharedFlow<PkInfo>()
    private val activeFlow = MutableSharedFlow<Boolean>()
    private val pkTitleFlow = MutableSharedFlow<String>()
    private val hamburgerFlow = MutableSharedFlow<HamburgerInfo>()
    private val commonDialogFlow = MutableSharedFlow<LiveWsCommonDialogBean>()
    private val dialogUrlFlow = MutableSharedFlow<String>()
    private val roomNameFlow = MutableSharedFlow<String>()
    private val confirmFlow = MutableSharedFlow<Boolean>()
    private val loungeInviteFlow = MutableSharedFlow<LoungeInviteData>()
    private val giftReceiveFlow2 = MutableSharedFlow<Pair<LiveGiftReceive, Int>>()
    private val rankDataFlow = MutableSharedFlow<Pair<JSONObject, RoomRankData>>()
    private val emojiFlow = MutableSharedFlow<Pair<Int, String>>()
    private val eventFlow = MutableSharedFlow<RoomFinish>()
    private val liveRoomFlow2 = MutableSharedFlow<LiveRoom>()
    private val liveRoomDetailFlow = MutableSharedFlow<LiveRoom>()
    private val currentFlow = MutableSharedFlow<Current>()
    private val announcementFlow = MutableSharedFlow<String>()
    private val longFlow2 = MutableSharedFlow<Long>()
    private val timeFlow = MutableSharedFlow<Long>()
    private val matchFlow = MutableSharedFlow<Pair<Match, JSONObject>>()
    private val countFlow2 = MutableSharedFlow<Int>()
    private val messageFlow2 = MutableStateFlow<String?>(null)
    private val originalUsersFlow = MutableSharedFlow<Triple<Int, Int, OriginalUsers>>()
    /**
     * Read-only view of the same flow object; collectors through it receive what originalUsersFlow
     * emits but cannot emit through this type.
     */
    private val originalUsersChannel: SharedFlow<Triple<Int, Int, OriginalUsers>> = originalUsersFlow
    private val monsterFlows = MonsterFlows()
    private val songFlow = MutableSharedFlow<Song>()

    init {
        carriageFlow = MutableSharedFlow()
        getPetChangeFlow = MutableSharedFlow()
        getPetExpFlow = MutableSharedFlow()
        boolFlow2 = MutableSharedFlow()
        getLastHeartbeat = MutableSharedFlow()
        getSeatCount = MutableSharedFlow()
        getRoomEffectType = MutableSharedFlow()
        userListFlow = MutableSharedFlow()
        boolFlow3 = MutableSharedFlow()
        getRoomType = MutableSharedFlow()
        effectTypeFlow = MutableStateFlow(null)
        jsonFlow = MutableSharedFlow()
        boolFlow4 = MutableSharedFlow()
        intFlow3 = MutableSharedFlow()
        expFlow = MutableSharedFlow()
        liveRoomFlow = MutableSharedFlow()
        httpRoomFlow = MutableSharedFlow()
        httpLiveRoomFlow = MutableSharedFlow()
        intFlow5 = MutableSharedFlow()
        enterEffectFlow = MutableSharedFlow()
        freeTimesCountFlow = MutableSharedFlow()
        intFlow7 = MutableSharedFlow()
        tripleFlow = MutableSharedFlow()
        liveRoomFlow3 = MutableSharedFlow()
        avatarModeFlow = MutableSharedFlow()
        pairFlow = MutableSharedFlow()
        codeDataFlowL = MutableSharedFlow()
        intFlow8 = MutableSharedFlow()
        messageFlow3 = MutableSharedFlow()
        pairStringsFlow = MutableSharedFlow()
        // Each alias must be assigned after its source flow, since reading the source earlier
        // would hand out a different value; afterwards both names refer to one instance, so emits
        // through one reach collectors of the other.
        pairStringsChannel = pairStringsFlow
        // State flows in this block start with a value such as false, 0 or null, which a collector
        // receives at once; the shared flows start with none.
        boolSharedFlow = MutableStateFlow(false)
        boolStateFlow = boolSharedFlow
        petExpFlow = MutableSharedFlow()
        petExpChannel = petExpFlow
        petFlow = MutableSharedFlow()
        petChangeChannel = petFlow
        heartbeatFlow = MutableSharedFlow()
        longChannel = heartbeatFlow
        fireworkFlow = MutableStateFlow(null)
        fireworkStateFlow = fireworkFlow
        messageFlow = MutableSharedFlow()
        messageEvents = messageFlow
        eventFlow2 = MutableSharedFlow()
        eventChannel = eventFlow2
        giftCountFlow = MutableSharedFlow()
        giftEvents = giftCountFlow
        intEvents = MutableStateFlow(null)
        effectFlow = intEvents
        seatPairFlow = MutableSharedFlow()
        pairIntIntChannel = seatPairFlow
        commandEvents = MutableStateFlow(null)
        gameStateFlow = commandEvents
        boolEvents = MutableStateFlow(false)
        boolState = boolEvents
        intSharedFlow3 = MutableStateFlow(null)
        intState3 = intSharedFlow3
        boolEventsR = MutableStateFlow(false)
        boolStateR = boolEventsR
        boolSharedFlow4 = MutableStateFlow(false)
        boolState4 = boolSharedFlow4
        countFlow3 = MutableStateFlow(0)
        intStateFlow3 = countFlow3
        intEventsB = MutableStateFlow(0)
        intStateB = intEventsB
        countFlow4 = MutableStateFlow(0)
        countState4 = countFlow4
        boolSharedFlow5 = MutableStateFlow(false)
        boolState5 = boolSharedFlow5
        boolEventsL = MutableStateFlow(false)
        boolStateL = boolEventsL
        boolFlow6 = MutableSharedFlow()
        boolChannel6 = boolFlow6
        intSharedFlow7 = MutableStateFlow(null)
        giftValueFlow = intSharedFlow7
        // Runs at construction, before any method of this class can call avatarDataSource.
        avatarDataSource.setSource("ktv")
        // Read once from preferences, defaulting to false when the key has never been written;
        // later preference changes do not update this field.
        chatEnabled = StoragePrefs.getPrefs().getBoolean("avatar_action_sing_auto_tip", false)
        // A single built-in background is used as the whole list, so backgroundList has exactly
        // one entry after construction.
        defaultBackground =
                XConfig.CreateRoomBackground("https://rescdn.app.example/asset/image/ktv_bg_default@3x.png", "光のトンネル", 1)
        backgroundList = listOf(defaultBackground)
        // Backgrounds that are not reserved for avatar mode
        cachedBackgrounds = backgroundList.filter { !it.isAvatarModeUse }
        jankItemFlow = MutableSharedFlow()
        jankItemChannel = jankItemFlow
        // Unlike most flows here, created with a replay of one, so a collector that subscribes
        // late still receives the most recent value.
        boolFlow7 = MutableSharedFlow(1)
        boolChannel2 = boolFlow7
        // Starts as an empty ArrayMap, which keeps small maps compact at the cost of slower
        // lookups as it grows.
        getSpeakerUserFlow = ArrayMap()
    }

    /**
     * optString never returns null, so when no user is signed in the right side is null and the
     * check is false.
     */
    private fun isToCurrentUser(data: JSONObject): Boolean =
            data.optString("to_uid") == AccountManager.currentUser?.uid

    // Global broadcast messages: the payload's class depends on "type"
    private suspend fun dispatchWsMessage(dataJson: JSONObject) {
        // A missing or non-integer type falls back to -1, and any value without a branch, such as
        // -1 or 5, is ignored.
        when (dataJson.optInt("type", -1)) {
            0 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), BehaveMsg::class.java)
                // Kept only when roomType names all or lounge; a null roomType makes both checks
                // non-true, so "lounge" passes while "party" or null returns early.
                if (msg.roomType?.contains("all") != true && msg.roomType?.contains("lounge") != true) return
                withContext(Dispatchers.Main) {
                    HandleWsChatMessageContinuation2(msg)
                }
            }
            1 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), GiftGlobalMsg::class.java)
                // Skips gifts whose fromRoomId matches this room, so only gifts sent from other
                // rooms reach sendGiftMessage.
                if (msg.fromRoomId == roomId) return
                sendGiftMessage(msg)
            }
            2 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), LuckyBagGlobalMsg::class.java)
                // Returns only when both hold: a bag of 300 from another room is dropped, while
                // 300 from this room or 800 from anywhere goes on to be shown.
                if (msg.amount < 500 && msg.fromRoomId != roomId) return
                // Overwrites whatever giftId came in the payload with a fixed id before the
                // message is shown.
                msg.giftId = 5005L
                withContext(Dispatchers.Main) {
                    GlobalMessageShower(this@LiveRoomRepository, msg)
                }
            }
            3 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), LevelUpGlobalMsg::class.java)
                // Unlike the other display branches, this one applies no room or target filter and
                // stays on the current dispatcher.
                handleLevelUp(msg)
            }
            4 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), PkResultGlobalMsg::class.java)
                // Same filter as type 0 but on target: a null target, or one naming neither all
                // nor lounge, returns early.
                if (msg.target?.contains("all") != true && msg.target?.contains("lounge") != true) return
                withContext(Dispatchers.Main) {
                    ShowGlobalMessageCoroutine(this@LiveRoomRepository, msg)
                }
            }
            6 -> {
                val bean = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), GameHeadLineGameItemBean::class.java)
                // Both icon and content must be present; if either is null the branch returns
                // without sending anything.
                val icon = bean.icon ?: return
                val content = bean.content ?: return
                LiveRoomChatSender.instance.sendGameHeadline(icon, content)
            }
        }
    }

    private fun fetchUrl(url: String) {
        // Returns at once and the work runs in the coroutine started by launchCorInIo, so the
        // caller gets no result back.
        launchCorInIo {
            UpdateFujiMountainViewEmitter(this@LiveRoomRepository, url)
        }
    }

    private suspend fun handleInvite(dataJson: JSONObject) {
        // Invites addressed to other users are ignored; only for the current user are invite_type,
        // defaulting to 0 when absent, and from_uid read.
        if (isToCurrentUser(dataJson)) {
            val inviteType = dataJson.optInt("invite_type", 0)
            val fromUid = dataJson.optString("from_uid")
            // handleInvite is suspend but does not wait for this work: it starts a separate
            // coroutine and returns.
            launchCorInIo {
                DealWithMicInviteCoroutine(this@LiveRoomRepository, inviteType, fromUid)
            }
        }
    }
}
