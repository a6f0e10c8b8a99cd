/*
 * Holds the state of one live room (ids, users, mic and layout counts, per-game event counters)
 * and hands it out through getters and many shared and state flows. Room, family-room,
 * diamond-list, room-user and traffic pre-open requests go to the HTTP data source, and loaded
 * rooms are routed to onRoomLoaded or onFamilyRoomLoaded. Invite, refuse, mic-way and play-way
 * calls go to the websocket data source. Calls on the Liver core do nothing until setLiveCore
 * supplies a non-null core, and reportSdkConfig and reportRoomEnter read roomId and uid, so those
 * need to be set first.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetRequest
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.liveroom.avatar.AvatarHelper
import com.telmezo.android.renvolix.liveroom.data.DiamondList
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.isTrue
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.launchTask
import app.liveroom2.SocialGameBean
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject
import retrofit2.Response

/**
 * CheckResult is suppressed because subscribe in loadUpgradePop returns a value that is not kept.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {
    /**
     * These fields are static, so every repository instance reads and writes the same values, and
     * each starts as an empty string.
     */
    companion object {
        var roomKey: String = ""
        var currentRoomTag: String = ""
        var roomLabel: String = ""
    }

    /**
     * Starts equal to normalType(), so reportRoomEnter and reportSdkConfig pick WindowType.Normal
     * until this value is changed.
     */
    private var cacheLimit: Int = NetworkConstants.instance.normalType()
    private var connectionState = 0

    /**
     * Written only through setGuestMode.
     */
    private var hasEntered = false
    private var hasSeatCount = false

    private var guestUser: User? = null
    private var currentUser: User? = null

    private var pageIndex = 0

    private var hasGuestMicCount: Boolean = false

    /**
     * lateinit, so reading it before setCurrentSong has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSong2: Song

    private var firstLoad: Boolean = false

    private var chatCallback: LiveRoomChatMsgHelper? = null

    private var playWayType = 0

    private var isPkActive: Boolean = false
    private var isChanging: Boolean = false
    private var freeTimes: Int? = null

    private var jankMonitor: JankReducer? = null

    /**
     * Maps a game id to the number of events recordEvent counted for it, and a missing key counts
     * as 0.
     */
    private val getSpeakerUserFlow = ArrayMap<String, Int>()

    private var matchState: LiveMGMatchState? = null
    private var liveCore: Liver? = null
    private var startTime: Long = 0
    private var lastEventTime: Long = 0

    private var roomId: String = ""
    private var uid: String = ""
    private var familyId: Long = 0
    private var onlineCount: Int = 0

    private var roomLevel: RoomLevel? = null
    private var roomStatus: LiveRoomStatus? = null
    private var roomUsers: List<RoomUser>? = null
    private var chatMics: List<RoomChatMic>? = null

    /**
     * Volatile so a write made on one thread is visible to isStatusFlagOn on another.
     */
    @Volatile
    private var statusFlag: Int? = null

    private var roomCapacity: Int? = null
    private var liveMicCount: Int? = null
    private var layoutHeight: Int? = null
    private var layoutOffset: Int? = null

    private var roomVisible = false
    private var adminMode = false
    private var enterRoomDone = false

    /**
     * Each OnMic or NormalRoom counter rises together with its total in recordEvent, so it never
     * exceeds that total: gameEventCount for events with a game id, noGameIdEventCount for those
     * without.
     */
    private var gameEventCount: Long = 0
    private var noGameIdEventCount: Long = 0
    private var gameEventCountOnMic: Long = 0
    private var gameEventCountNormalRoom: Long = 0
    private var noGameIdEventCountOnMic: Long = 0
    private var noGameIdEventCountNormalRoom: Long = 0

    private val roomDataSource: LiveRoomHttpDataSource
    private val liveRoomDataSource: LiveRoomWsDataSource

    private var liveRoom: LiveRoom? = null
    private var roomTitle: String? = null
    private val enterRoomPairFlow: MutableSharedFlow<Pair<String, Long>>
    private val countdownFlow: MutableSharedFlow<Pair<String, Long>>
    private val getPetCountFlow: MutableSharedFlow<Boolean>
    private val intFlowW: MutableSharedFlow<Int>
    private val boolFlowX: MutableSharedFlow<Boolean>

    private val giftReceiveFlow: MutableSharedFlow<LiveGiftReceive>
    private val isFollowingFlow: MutableSharedFlow<Boolean>
    private val bannerTextFlow: MutableSharedFlow<String>
    private val adminUserFlow: MutableSharedFlow<User>
    private val chatFlow: MutableSharedFlow<RoomNoticeData>
    private val seatCountFlow: MutableSharedFlow<Int>
    private val boolFlowE: MutableSharedFlow<Boolean>
    private val boolFlowF: MutableSharedFlow<Boolean>
    private val pkInfoFlow: MutableSharedFlow<PkInfo>
    private val dialogUrlFlow: MutableSharedFlow<String>
    private val roomNameFlow: MutableSharedFlow<String>
    private val matchFlow: MutableSharedFlow<Pair<Match, JSONObject>>
    private val getPetExpFlow: MutableSharedFlow<Int>

    private val boolFlow2: MutableSharedFlow<Boolean>
    private val boolFlow3: MutableSharedFlow<Boolean>
    private val effectTypeFlow: MutableStateFlow<Int>
    private val jsonFlow: MutableSharedFlow<JsonObject>
    private val boolFlow4: MutableSharedFlow<Boolean>

    private val intFlow3: MutableSharedFlow<Int>

    private val expFlow: MutableSharedFlow<Int>
    private val liveRoomFlow: MutableSharedFlow<LiveRoom>
    private val httpRoomFlow: MutableSharedFlow<HttpLiveRoom>
    private val httpLiveRoomFlow: MutableSharedFlow<HttpLiveRoom>
    private val intFlow5: MutableSharedFlow<Int>
    private val enterEffectFlow: MutableSharedFlow<RoomEnterEffectAndUserData>
    private val freeTimesCountFlow: MutableSharedFlow<Int>
    private val avatarModeFlow: MutableSharedFlow<Boolean>
    private val intFlow8: MutableSharedFlow<Int>
    private val longChannel: SharedFlow<Long>
    private val effectFlow: StateFlow<Int>
    private val pairIntIntChannel: SharedFlow<Pair<Int, Int>>
    private val gameStateFlow: StateFlow<SocialGameBean?>
    private val boolStateFlow4: StateFlow<Boolean>
    private val intStateFlow3: StateFlow<Int>
    private val intEventsB: MutableStateFlow<Int>
    private val intStateFlow4: StateFlow<Int>
    private val intStateFlow5: StateFlow<Int>
    private val giftValueFlow: StateFlow<Int>
    private val jankItemFlow: MutableSharedFlow<JankItemBean>
    private val boolFlow7: MutableSharedFlow<Boolean>

    fun clearCache() {
        roomDataSource.clearCache()
    }

    fun notifyRoomIds(roomIds: List<String>) {
        liveCore?.unsubscribeRooms(roomIds)
    }

    /**
     * The width is stored in liveMicCount, then syncMicCounts runs so dependent counts follow the
     * new value.
     */
    fun setScreenWidth(width: Int) {
        var w = width
        liveMicCount = w
        syncMicCounts()
    }

    fun getMicCountFlow(): StateFlow<Boolean> {
        return boolStateFlow4
    }

    fun getRoomNameFlow(): MutableSharedFlow<String> {
        return roomNameFlow
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getBoolFlowE(): MutableSharedFlow<Boolean> {
        return boolFlowE
    }

    /**
     * Blank input (empty or only whitespace) is dropped. Otherwise the emit runs inside launchJob,
     * so this returns before collectors of bannerTextFlow see the text.
     */
    fun sendMessage(msg: String) {
        if (!msg.isBlank()) {
            launchJob {
                bannerTextFlow.emit(msg)
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        enterRoomDone = refreshing
    }

    fun reportRoomEnter(roomType: Int?) {
        // Room type 2 joins with the family id instead of the uid
        liveCore?.joinRoom(roomId, roomType?.let {
            if (it != 2) uid else familyId.toString()
        } ?: uid, if (cacheLimit == NetworkConstants.instance.normalType()){
            Liver.LiverTypes.WindowType.Normal
        }else{
            Liver.LiverTypes.WindowType.Other
        })
    }

    /**
     * syncMicCounts runs after the flag changes so counts reflect the new visibility.
     */
    fun setRoomVisible(visible: Boolean) {
        roomVisible = visible
        syncMicCounts()
    }

    fun isReady(): Boolean{
        return isChanging
    }

    fun getCountdownFlow(): MutableSharedFlow<Pair<String, Long>> {
        return countdownFlow
    }

    fun getRoomLevel(): RoomLevel? {
        return roomLevel
    }

    fun getPkActiveFlow(): MutableSharedFlow<Boolean> {
        return boolFlowF
    }

    /**
     * Emits the item first and dispatches its type and state afterwards, so collectors of
     * jankItemFlow see the item before dispatchJankState acts on it.
     */
    suspend fun emitJankItem(jankItemBean: JankItemBean){
        jankItemFlow.emit(jankItemBean)
        val type = jankItemBean.type
        val state = jankItemBean.state
        dispatchJankState(type, state)
    }

    fun notifyMicOnFail(micOnFail: Boolean) {
        liveCore?.onMicOff(micOnFail)
    }

    /**
     * Re-emits the cached room so collectors redraw. Nothing is emitted while liveRoom is null.
     */
    fun reloadRoom() {
        launchTask {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    fun getHasSeatCount(): Boolean {
        return hasSeatCount
    }

    fun getRoomTimeFlow(): MutableSharedFlow<Pair<String, Long>> {
        return enterRoomPairFlow
    }

    /**
     * Returns freeTimes, which stays null until assigned.
     */
    fun pkScore(): Int? {
        return freeTimes
    }

    fun getBoolFlow2(): MutableSharedFlow<Boolean> {
        return boolFlow2
    }

    suspend fun emitShowState(show: Boolean) {
        // JankReducer is created on first use, so the float-window state is always set on an
        // existing reducer before the value is emitted.
        if (jankMonitor == null){
            jankMonitor = JankReducer()
        }
        jankMonitor?.setFloatWindowShow(show)
        boolFlow7.emit(show)
    }

    fun updateOwner(ownerUser: User?) {
        // Stored at once even when null, but only a non-null owner is emitted, and that emit
        // happens later inside launchTask.
        guestUser = ownerUser
        launchTask {
            ownerUser?.let { adminUserFlow.emit(it) }
        }
    }

    fun reportSdkConfig(httpLiveRoom: HttpLiveRoom) {
        // The SDK config is serialized with the shared Gson instance. roomId and uid come from
        // this repository's fields, not from httpLiveRoom.
        val sdkConfig = GsonUtils.instance.gson.toJson(httpLiveRoom.room.sdkConfig)
        liveCore?.enterRoom(roomId, uid, sdkConfig, if (cacheLimit == NetworkConstants.instance.normalType()){
            Liver.LiverTypes.WindowType.Normal
        }else {
            Liver.LiverTypes.WindowType.Other
        })
    }

    fun setCurrentSong(s: Song) {
        // The song is stored before the room is re-emitted, so collectors reacting to liveRoomFlow
        // can read the new song.
        currentSong2 = s
        launchTask {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    /**
     * Returns getPetCountFlow.
     */
    fun isFollowingFlowValue(): MutableSharedFlow<Boolean> {
        return getPetCountFlow
    }

    fun loadDiamonds(
            roomId: String?,
            diamondNextCursor: Int,
            success: (DiamondList) -> Unit,
            error: (Throwable) -> Unit) {
        // Success and failure go straight back to the caller's callbacks, and nothing is cached
        // here.
        roomDataSource.getDiamondList(roomId, diamondNextCursor, success, error)
    }

    fun getLiveMicCountFlow(): StateFlow<Int> {
        return giftValueFlow
    }

    fun getBoolFlow3(): MutableSharedFlow<Boolean> {
        return boolFlow3
    }

    fun getAvatarSeatCount(isOwner: Boolean, isMC: Boolean): Int {
        // For example, avatar enabled, device supported and caller is MC gives 3 seats; if any of
        // these fails it gives 1.
        return if (isAvatarEnabled() && AvatarHelper.isSupported() && (isOwner || isMC)) {
            3
        } else 1
    }

    fun setGuestMode(guestMode: Boolean) {
        hasEntered = guestMode
    }

    fun stopLive() {
        liveCore?.stopLive()
    }

    fun getIntStateFlow5(): StateFlow<Int> {
        return intStateFlow5
    }

    fun loadUpgradePop(
            success: (LoungeUpgradePopData) -> Unit,
            error: (Throwable) -> Unit) {
        // The request is wrapped by RxUtils.applySchedulers before subscribing, and the result or
        // error goes straight to the given callbacks.
        RxUtils.applySchedulers(
                        NetRequest.instance.api().getLoungeLevelUpgradePopInfo())
                .subscribe({ success(it) }, { error(it) })
    }

    fun getUptime(): Long {
        return startTime
    }

    fun getAvatarModeFlow(): MutableSharedFlow<Boolean> {
        return avatarModeFlow
    }

    fun loadFamilyRoom(familyId: Long, type: Int) {
        // type is passed unchanged to both the success and failure handlers so they can tell
        // requests apart.
        roomDataSource.getFamilyRoom(familyId, { room -> onFamilyRoomLoaded(type, room) },
                { e -> onFamilyRoomLoadFailed(type, e) })
    }

    fun setTimestamp(timestamp: Long) {
        lastEventTime = timestamp
    }

    fun loadImagePath(path: String?, callback: ((String) -> Unit)?) {
        liveCore?.loadImage(path, callback)
    }

    fun setUid(s: String) {
        uid = s
    }

    fun getRoomCapacity(): Int? {
        return roomCapacity
    }

    fun getRoomStatus(): LiveRoomStatus? {
        return roomStatus
    }

    fun getEventCountFlow(): MutableSharedFlow<Int> {
        return intFlow8
    }

    suspend fun trafficPreOpen(
            roomId: String?,
            ownerId: String?,
            success: (TrafficPreOpen) -> Unit,
            error: (Throwable) -> Unit) {
        roomDataSource.trafficPreOpen(roomId, ownerId, success, error)
    }

    fun setLiveCore(liveCore: Liver?) {
        this.liveCore = liveCore
    }

    fun setAvatarVisible(visible: Boolean) {
        launchTask {
            avatarModeFlow.emit(visible)
        }
    }

    fun isAvatarEnabled(): Boolean {
        // Needs both the client config switch and liveRoom.ownerCanAvatar == true, so a null
        // liveRoom gives false.
        return ClientConfigManager.xConfig.openAvatarMode() && liveRoom?.ownerCanAvatar == true
    }

    fun getEffectFlow(): StateFlow<Int> {
        return effectFlow
    }

    fun getJsonFlow(): MutableSharedFlow<JsonObject> {
        return jsonFlow
    }

    fun isStatusFlagOn(): Boolean {
        return statusFlag.isTrue()
    }

    fun setAdminMode(isAdminMode: Boolean) {
        adminMode = isAdminMode
    }

    fun isKtvMatchOpen(): Boolean {
        val ktvMatchOpen = ClientConfigManager.xConfig.ktvMatchOpen
        // Only the value 1 counts as open, so null or any other number gives false.
        return ktvMatchOpen != null && ktvMatchOpen == 1
    }

    /**
     * Counts an event while a game is active, per game id when one is known.
     */
    fun recordEvent() {
        // The game id is read before the activity check, but nothing is counted while
        // isGameActive() is false.
        val currentGameId = gameStateFlow.value?.gameId
        if (isGameActive()) {
            if (currentGameId != null) {
                // For example, the first event for game "g1" reads 0 and stores 1, and the next
                // one stores 2.
                val currentValue = getSpeakerUserFlow.get(currentGameId) ?: 0
                getSpeakerUserFlow[currentGameId] = currentValue + 1
                gameEventCount++
                if (isNormalRoom()) {
                    gameEventCountNormalRoom++
                }
                if (isSelfOnMic()) {
                    gameEventCountOnMic++
                }
            } else {
                // Events during a game with no known id are counted only in these totals and never
                // added to the per-game map.
                noGameIdEventCount++
                if (isNormalRoom()) {
                    noGameIdEventCountNormalRoom++
                }
                if (isSelfOnMic()) {
                    noGameIdEventCountOnMic++
                }
            }
        }
    }

    fun getChatMics(): List<RoomChatMic>? {
        return chatMics
    }

    fun getScorePairFlow(): SharedFlow<Pair<Int, Int>> {
        return pairIntIntChannel
    }

    fun getTimeFlow2(): SharedFlow<Long> {
        return longChannel
    }

    fun getOnlineCount(): Int {
        return onlineCount
    }

    fun getRankFlow(): MutableSharedFlow<Int> {
        return getPetExpFlow
    }

    fun requestGiftRoom(
            timeLimitGift: Boolean,
            fromTrafficEntry: Boolean?,
            source: String,
            onMicOp: Int,
            params: HashMap<String, String>?,
            type: Int
    ) {
        // The room id sent is this repository's roomId field. type is passed through so
        // onRoomLoaded and onRoomLoadFailed know which request answered.
        roomDataSource.requestRoom(
                roomId, timeLimitGift, fromTrafficEntry, source, onMicOp, params,
                { room -> onRoomLoaded(type, room) },
                { e -> onRoomLoadFailed(type, e) }
        )
    }

    fun inviteUser(inviteUid: String) {
        liveRoomDataSource.inviteUser(inviteUid)
    }

    fun setMicIndex(index: Int) {
        pageIndex = index
    }

    fun canUseAvatarMode(isOwner: Boolean, isMC: Boolean): Boolean {
        // && binds tighter than ||, so this is (avatar enabled, supported and owner or MC) or (KTV
        // match open and owner or MC). For example, KTV open with avatar off still gives true for
        // an MC.
        return isAvatarEnabled() && AvatarHelper.isSupported() && (isOwner || isMC) || isKtvMatchOpen() && (isOwner || isMC)
    }

    fun getRoomStatusTextFlow(): MutableSharedFlow<String> {
        return dialogUrlFlow
    }

    /**
     * Returns the raw Retrofit Response, so the caller has to check the HTTP status and the body.
     */
    suspend fun fetchRoomUser(roomId: String, tUid: String, loungeId: Long, familyId: Long?) : Response<HttpResponse<RoomUser>> {
        return roomDataSource.getRoomUser(roomId, tUid, loungeId, familyId)
    }

    fun getRoomUsers(): List<RoomUser>? {
        return roomUsers
    }

    /**
     * The mutable StateFlow is returned, so any holder can set its value directly.
     */
    fun getEffectTypeFlow(): MutableStateFlow<Int> {
        return effectTypeFlow
    }

    fun refuseUser(refuseUid: String, listener: RequestListener?) {
        liveRoomDataSource.refuseUser(refuseUid, listener)
    }

    fun changeMicWay(getMicWay: Int, listener: RequestListener?) {
        liveRoomDataSource.changeMicWay(getMicWay, listener)
    }

    fun changePlayWay(playWayType: Int, listener: RequestListener?) {
        liveRoomDataSource.changePlayWay(playWayType, listener)
    }

    fun setChatMsgHelper(chatMsgHelper: LiveRoomChatMsgHelper){
        chatCallback = chatMsgHelper
    }

    /**
     * Returns the connectionState integer itself, not a flow.
     */
    fun getConnectionStateFlow(): Int {
        return connectionState
    }

    fun getRoomTitleValue(): String? {
        return roomTitle
    }

    fun getMatchManager(): LiveMGMatchState? {
        // Null until matchState is assigned.
        return matchState
    }

    fun getMatchResultFlow(): MutableSharedFlow<Pair<Match, JSONObject>> {
        return matchFlow
    }

}
