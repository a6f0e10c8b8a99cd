/*
 * Holds the client-side state of one live room and relays the user's actions to the websocket data
 * source. The state covers role flags, timings, mic counts, the current LiveRoom snapshot and the
 * song in play. A few calls go over HTTP through the room HTTP data source and HttpManager
 * instead. Consumers watch for changes through the returned shared and state flows. Setters that
 * publish do so inside launch, so a field changes at once while its emission runs later in a
 * coroutine. resetRoomState returns the per-room fields to their starting values so the same
 * instance can serve another room.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import android.app.Activity
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.avatar.datasource.AvatarDataSource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.jank.JankFloatWindowMode
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import com.telmezo.android.renvolix.utils.isAvatarPlayWayType
import com.telmezo.android.renvolix.utils.launch
import com.telmezo.android.renvolix.utils.unwrapData
import com.zego.avatar.bean.ZegoExpression
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import local.LocalDataSource
import org.json.JSONObject
import remote.RemoteDataSource

/**
 * Lint's CheckResult warning is turned off for the whole class, so the Disposable that
 * reportGameEntry gets from subscribe can be dropped without a warning.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * The Current object last handed out by getCurrent; lastCurrent holds a separate earlier
     * value, and resetRoomState sets that one to null.
     */
    private var current: Current? = null
    private var roomLevel: RoomLevel? = null
    private var matchController: MatchState? = null
    private var family: Family? = null
    private var manager = false
    private var owner = false
    private var onlineCount = 0
    private var micOpen = false
    private var matchPlayers: List<LiveMGMatchPlayer>? = null
    private var startTime = 0L
    private var cfgLiveTime = 0L
    private var guestMicCount: Int? = null
    private var endTime = 0L
    private var audienceMicCount: Int? = null
    private var pauseTime = 0L
    private var liveRoomMicCount: Int? = null
    private var lastRemainTime = 0L
    private var reserveMicCount: Int? = null
    private var lastUpTime = 0L
    private var playWayType = 0
    private var seatPanelVisible = false
    private var guessStartTime = 0L
    private var entered = false
    private var roomVisible = false
    private var micIndex = 0
    private var guestVisible = false
    private var pkActive = false
    private var enterTime = 0L
    private var curSeat = 0
    private var liveCore: Liver? = null
    private var joinTime = 0L
    private var roomReady = false
    private var reserveVisible = false
    private var liveRoom: LiveRoom? = null
    private var living = false
    private var christmasCarriage: ChristmasCarriage? = null
    private var inRoom = false
    private var carriageManager: CarriageStatus? = null
    private var customCover: String? = null
    private var lastCurrent: Current? = null
    private var enterRoomHandled = false
    private var guestUser: User? = null
    private var roomJson: JSONObject? = null
    private var roomTitle: String? = null
    private var extraParams: HashMap<String, String>? = null
    private var extraMap: HashMap<String, String>? = null
    private var currentSong: Song? = null
    private var micState = 0
    /**
     * Starts empty and holds a real id only after setRoomId or enterRoomWith; loadGameStatus sends
     * whatever value it holds at that moment.
     */
    private var roomId: String = ""
    private var hostId: String = ""
    private var fetchCount = 0
    /**
     * Three switch flags, all false at the start; getSwitchStates returns this triple as it
     * stands.
     */
    private var switchStates: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)
    /**
     * The same set instance is handed out by getReportedIds, so ids that callers add or remove are
     * kept here.
     */
    private var reportedIds: HashSet<String> = HashSet()
    private val roomDataSource = LiveRoomHttpDataSource()
    private val remoteDataSource = RemoteDataSource()
    private val localDataSource = LocalDataSource()
    private val avatarDataSource = AvatarDataSource()
    private val liveRoomDataSource = LiveRoomWsDataSource()
    /**
     * Handlers for websocket responses, keyed by string; each handler is a suspending function.
     */
    private val handlers = HashMap<String, suspend (WebSocketMessage.Response) -> Unit>()
    /**
     * Each of these shared flows uses the default settings: no replay and no extra buffer. An emit
     * waits until every current subscriber has taken the value, and a value sent when no one is
     * collecting is dropped. A screen that subscribes late therefore sees only later events.
     */
    private val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val userUpdateFlow = MutableSharedFlow<User>()
    private val onlineCountFlow = MutableSharedFlow<Int>()
    private val toastFlow = MutableSharedFlow<Pair<Int, String>>()
    private val seatCountFlow = MutableSharedFlow<Int>()
    private val micMuteFlow = MutableSharedFlow<Boolean>()
    private val giftReceiveFlow = MutableSharedFlow<LiveGiftReceive>()
    private val followFlow = MutableSharedFlow<Boolean>()
    private val userCardFlow = MutableSharedFlow<User>()
    private val roomNoticeFlow = MutableSharedFlow<RoomNoticeData>()
    private val giftVisibleFlow = MutableSharedFlow<Boolean>()
    private val micStateFlow = MutableSharedFlow<Int>()
    private val switchStatesFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()
    private val inviteUserFlow = MutableSharedFlow<User>()
    private val normalModeFlow = MutableSharedFlow<Int>()
    private val pkInfoFlow = MutableSharedFlow<PkInfo>()
    private val pkVisibleFlow = MutableSharedFlow<Boolean>()
    private val roomIdFlow = MutableSharedFlow<String>()
    private val hamburgerFlow = MutableSharedFlow<HamburgerInfo>()
    private val commonDialogFlow = MutableSharedFlow<LiveWsCommonDialogBean>()
    private val noticeFlow = MutableSharedFlow<String>()
    private val loungeInviteFlow = MutableSharedFlow<LoungeInviteData>()
    private val currentFlow = MutableSharedFlow<Current>()
    /**
     * Starts as an empty title; as a StateFlow it keeps only the latest value and skips an update
     * equal to the current one.
     */
    private val titleState = MutableStateFlow("")
    private val monsterFlows = MonsterFlows()
    private val songFlow = MutableSharedFlow<Song>()
    private val petChangeFlow = MutableSharedFlow<RoomUser>()
    private val lastHeartbeatFlow = MutableSharedFlow<User>()
    private val roomEffectTypeFlow = MutableSharedFlow<Int>()
    private val roomClosedFlow = MutableSharedFlow<Boolean>()
    private val liveRoomFlow = MutableSharedFlow<LiveRoom>()
    private val fansCountFlow = MutableSharedFlow<Int>()
    private val errorFlow = MutableSharedFlow<Triple<Int, String, String>>()
    private val liveRoomInfoFlow = MutableSharedFlow<LiveRoom>()
    private val enterFlow = MutableSharedFlow<Boolean>()
    private val roomSwitchFlow = MutableSharedFlow<Pair<String, LiveRoom>>()
    private val codeMessageFlow = MutableSharedFlow<Pair<Int, String>>()
    private val roomLevelFlow = MutableSharedFlow<Int>()
    private val roomState = MutableSharedFlow<RoomState>()
    private val eventFlow = MutableSharedFlow<Pair<String, String>>()
    /**
     * Read-only view of eventFlow, so callers can collect events but cannot emit them.
     */
    private val events: SharedFlow<Pair<String, String>> = eventFlow.asSharedFlow()
    private val roomModeState: StateFlow<Int> = MutableStateFlow(0)
    /**
     * Each mutable/read-only pair keeps writes inside the repository while exposing the value as a
     * StateFlow.
     */
    private val seatCountMutable = MutableStateFlow(0)
    private val seatCountState: StateFlow<Int> = seatCountMutable.asStateFlow()
    private val muteMutable = MutableStateFlow(false)
    private val muteState: StateFlow<Boolean> = muteMutable.asStateFlow()
    private val speakerMutable = MutableStateFlow(false)
    private val speakerState: StateFlow<Boolean> = speakerMutable.asStateFlow()
    private val refreshFlow = MutableSharedFlow<Boolean>()
    private val refreshEvents: SharedFlow<Boolean> = refreshFlow.asSharedFlow()
    /**
     * Built once when the repository is created; getCreateRoomBackground returns this same object
     * on every call.
     */
    private val defaultBackground = XConfig.CreateRoomBackground()

    /**
     * The leave is logged before the request goes to the websocket data source.
     */
    fun leaveMic() {
        LiveRoomLog.logLeaveMic()
        liveRoomDataSource.leaveMic()
    }

    fun setRoomTitle(title: String?) {
        roomTitle = title
    }

    fun resetMicQueue() {
        liveRoomDataSource.resetMicQueue()
    }

    fun sendRdType(rdType: Int) {
        liveRoomDataSource.sendRdType(rdType)
    }

    fun sendRoomHeartbeat() {
        liveRoomDataSource.sendHeartbeat()
    }

    fun getRoomClosedFlow(): MutableSharedFlow<Boolean> {
        return roomClosedFlow
    }

    fun getMatchPlayers(): List<LiveMGMatchPlayer>? {
        return matchPlayers
    }

    fun getGiftReceiveFlow(): MutableSharedFlow<LiveGiftReceive> {
        return giftReceiveFlow
    }

    fun getMatchPlayersFlow(): MutableSharedFlow<List<LiveMGMatchPlayer>> {
        return matchPlayersFlow
    }

    fun sendRoomReset() {
        liveRoomDataSource.resetRoom()
    }

    fun sendMatchMode(mode: Int, listener: RequestListener?) {
        liveRoomDataSource.sendMatchMode(mode, listener)
    }

    fun sendRoomState() {
        liveRoomDataSource.sendRoomState()
    }

    fun setEntered(entered: Boolean) {
        this.entered = entered
    }

    /**
     * Reads a stored preference and gives false when the key has never been written.
     */
    fun isSingAutoDialogTipShown(): Boolean {
        return StoragePrefs.getPrefs().getBoolean("avatar_action_sing_auto_dialog_tip", false)
    }

    fun getLiveRoomUpdates(): MutableSharedFlow<LiveRoom> {
        return liveRoomFlow
    }

    fun getMatchController(): MatchState? {
        return matchController
    }

    fun getLoungeInviteFlow(): MutableSharedFlow<LoungeInviteData> {
        return loungeInviteFlow
    }

    fun getRoomEffectTypeFlow(): MutableSharedFlow<Int> {
        return roomEffectTypeFlow
    }

    fun setMatchController(c: MatchState?) {
        matchController = c
    }

    /**
     * Has no effect while no Liver is attached; setExpression and setMotion behave the same way.
     */
    fun setSceneAction(action: String?, loop: Boolean) {
        liveCore?.playAction(action, loop)
    }

    // Only a changed remain time and a newer up time are taken over and published.
    fun updateRemainAndUpTime(remain: Long?, uptime: Long?) {
        // The check is made against lastRemainTime, not liveRoom.remainTime. For example, calls
        // with 120, 120 and 90 emit twice. The first remain value of 0 emits nothing, because
        // lastRemainTime starts at 0.
        if (remain != null && lastRemainTime != remain) {
            liveRoom?.remainTime = remain
            lastRemainTime = remain
            // The coroutine reads liveRoom when it runs, not when it was launched, so it emits
            // whatever snapshot is current at that point and skips the emit if liveRoom is null.
            launch {
                liveRoom?.let { liveRoomFlow.emit(it) }
            }
        }
        // A null uptime is taken as 0, so upTime can never go down. With liveRoom.upTime at 500,
        // an uptime of 400 leaves it at 500.
        if ((uptime ?: 0L) > (liveRoom?.upTime ?: 0L)) {
            liveRoom?.upTime = uptime
        }
        // lastUpTime is tracked on its own, apart from liveRoom.upTime. Starting from 0, the
        // sequence 300, 300, 250, 310 emits on liveRoomInfoFlow for 300 and 310 only.
        if (uptime != null && lastUpTime != uptime && uptime > lastUpTime) {
            lastUpTime = uptime
            launch {
                liveRoom?.let { liveRoomInfoFlow.emit(it) }
            }
        }
    }

    fun reportPlayStart(songId: Long, playType: Int, downloadHq: Int?) {
        liveRoomDataSource.reportPlayStart(songId, playType, downloadHq)
    }

    fun getCodeMessageFlow(): MutableSharedFlow<Pair<Int, String>> {
        return codeMessageFlow
    }

    fun getMicIndex(): Int {
        return micIndex
    }

    fun getSeatCountFlow(): MutableSharedFlow<Int> {
        return seatCountFlow
    }

    fun getFansCountFlow(): MutableSharedFlow<Int> {
        return fansCountFlow
    }

    fun sendInviteUser(inviteUid: String, listener: RequestListener?) {
        liveRoomDataSource.inviteUser(inviteUid, listener)
    }

    /**
     * The request runs on the RxJava io scheduler. Success and failure are both ignored, and the
     * empty error callback keeps a failure from reaching RxJava's global error handler.
     */
    fun reportGameEntry(gameId: String) {
        HttpManager.api
                .gameEntryFlipReport(FlipItem(gameId, ""))
                .subscribeOn(Schedulers.io())
                .unwrapData()
                .subscribe({ }, { })
    }

    fun setExtraMap(map: HashMap<String, String>?) {
        extraMap = map
    }

    fun setExpression(expression: ZegoExpression?) {
        liveCore?.setExpression(expression)
    }

    /**
     * The micState field changes at once, while collectors of micStateFlow get the value only when
     * the launched coroutine runs.
     */
    fun setMicState(state: Int) {
        micState = state
        launch {
            micStateFlow.emit(state)
        }
    }

    fun stopRoomUpdates() {
        liveRoomDataSource.stopUpdates()
    }

    fun getFetchCount(): Int {
        return fetchCount
    }

    fun getJoinTime(): Long {
        return joinTime
    }

    fun getUserCardFlow(): MutableSharedFlow<User> {
        return userCardFlow
    }

    fun getCurrentSong(): MutableSharedFlow<Current> {
        return currentFlow
    }

    fun kickUser(uid: String) {
        liveRoomDataSource.kickUser(uid)
    }

    fun setWithOther(withOther: Boolean, listener: RequestListener?) {
        liveRoomDataSource.setWithOther(withOther, listener)
    }

    fun setMotion(motion: String?) {
        liveCore?.playMotion(motion)
    }

    /**
     * The log call runs before roomId is overwritten, so it records both the room being left and
     * the target room. Only after that does the data source switch and the new id go out on
     * roomIdFlow.
     */
    fun enterRoomWith(roomId: String, refer: String) {
        LiveRoomLog.logChangeRoom(from = refer, live = this.roomId, changeLive = roomId)
        this.roomId = roomId
        liveRoomDataSource.switchRoom(roomId)
        launch {
            roomIdFlow.emit(roomId)
        }
    }

    // Outside the avatar A/B test avatars are always available; inside it only for
    // a guest with an avatar while the logged-in user is white-listed.
    fun isAvatarAvailable(): Boolean {
        // With the A/B test on and no guest user loaded, the safe calls make the first check
        // false, so the method returns false.
        val inAvatarTest = if(ConfigManager.isAvatarABTesting()) guestUser?.avatarJson?.isNotEmpty() == true &&
        AccountManager.currentUser?.isInWhiteList ==true else false
        val isHit = if(ConfigManager.isAvatarABTesting()) inAvatarTest else true
        return isHit
    }

    fun getLiveRoomRequestListener(listener: RequestListener?) {
        liveRoomDataSource.requestRoomInfo(listener)
    }

    fun getCurrent() = current

    /**
     * Returns the live set, not a copy.
     */
    fun getReportedIds(): HashSet<String> {
        return reportedIds
    }

    fun getFollowFlow(): MutableSharedFlow<Boolean> {
        return followFlow
    }

    fun getRoomModeState(): StateFlow<Int> {
        return roomModeState
    }

    fun isOwner(): Boolean {
        return owner
    }

    fun setCurSeat(seat: Int) {
        curSeat = seat
    }

    fun agreeApply(applyUid: String, listener: RequestListener?) {
        liveRoomDataSource.agreeApply(applyUid, listener)
    }

    /**
     * Besides clearing the log, this zeroes guessStartTime and asks the websocket data source to
     * clear its own state.
     */
    fun clearLiveRoomLog() {
        LiveRoomLog.clearLog()
        guessStartTime = 0L
        liveRoomDataSource.clearState()
    }

    /**
     * Gives the song field directly, unlike getCurrentSong, which returns the Current flow.
     */
    fun getCurrentSongOrNull() = currentSong

    fun getLoadingFlow(): MutableSharedFlow<Boolean> {
        return loadingFlow
    }

    fun getMicMuteFlow(): MutableSharedFlow<Boolean> {
        return micMuteFlow
    }

    fun getUserUpdateFlow(): MutableSharedFlow<User> {
        return userUpdateFlow
    }

    fun isManager(): Boolean {
        return manager
    }

    fun sendGiftBroadcast(
        giftId: Long, giftCount: Int, toUid: String?,
        groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?,
        realGiftId: Long, limitId: String, receiveCoin: Int?, giftSource: String?
    ) {
        liveRoomDataSource.sendGift(giftId, giftCount, toUid, groupId, isSummary,
                seriesGiftInfo, realGiftId, limitId, receiveCoin, giftSource)
    }

    fun setGiftVisible(visible: Boolean) {
        launch { giftVisibleFlow.emit(visible) }
    }

    /**
     * Suspends until the HTTP data source has finished. The callback replaces liveRoom with the
     * loaded room but emits nothing, so observers of liveRoomFlow are not told about the new
     * snapshot.
     */
    suspend fun loadGameStatus(gameType: String?) {
        roomDataSource.loadGameStatus(gameType, roomId) { room ->
            liveRoom = room
        }
    }

    fun getRoomCustomCover(): String? {
        return customCover
    }

    fun getLastCurrent(): Current? {
        return lastCurrent
    }

    fun getMicFlowByMode(): MutableSharedFlow<RoomUser> {
        return petChangeFlow
    }

    fun getOnlineCountFlow(): MutableSharedFlow<Int> {
        return onlineCountFlow
    }

    /**
     * True once any Family object has been stored; the family's contents are not checked.
     */
    fun hasFamily() = family != null

    fun setExtraParams(params: HashMap<String, String>?) {
        extraParams = params
    }

    fun setNormalMode(normalMode: Int) {
        launch { normalModeFlow.emit(normalMode) }
    }

    fun leaveRoomFor(listener: RequestListener?) {
        liveRoomDataSource.leaveRoom(listener)
    }

    fun getToastFlow(): MutableSharedFlow<Pair<Int, String>> {
        return toastFlow
    }

    fun getMonsterFlows(): MonsterFlows {
        return monsterFlows
    }

    fun getSwitchStates(): Triple<Boolean, Boolean, Boolean> {
        return switchStates
    }

    fun getErrorFlow(): MutableSharedFlow<Triple<Int, String, String>> {
        return errorFlow
    }

    /**
     * Returns true in two cases: the config for this effect type hides everything, or it hides
     * only with avatars and the current playWayType counts as an avatar play type. The config is
     * looked up up to twice per call.
     */
    fun isJankInfoVisible(type: JankEffectType): Boolean {
        return getJankConfig(type) == JankFloatWindowMode.HIDDEN_ALL ||
                (getJankConfig(type) == JankFloatWindowMode.HIDDEN_WHEN_AVATAR && playWayType.isAvatarPlayWayType())
    }

    /**
     * All arguments except the listener are nullable and go to the data source as they are; the
     * repository checks none of them.
     */
    fun requestMicOn(
        index: Int?, requestMicOnType: String?, gameId: String?, roundId: String?, socialGameId: String?,
        listener: RequestListener?
    ) {
        liveRoomDataSource.requestMicOn(index, requestMicOnType, gameId, roundId, socialGameId, listener)
    }

    fun setRoomCategory(category: CarriageStatus?) {
        carriageManager = category
    }

    /**
     * The flag is stored before syncMicCounts is called.
     */
    fun setRoomVisible(visible: Boolean) {
        roomVisible = visible
        syncMicCounts()
    }

    fun stopLiveRoom(listener: RequestListener?) {
        liveRoomDataSource.stopLive(listener)
    }

    fun getCreateRoomBackground(): XConfig.CreateRoomBackground {
        return defaultBackground
    }

    fun getLiveRoomStatusFlow(): MutableSharedFlow<RoomState> {
        return roomState
    }

    fun getRoomNoticeFlow(): MutableSharedFlow<RoomNoticeData> {
        return roomNoticeFlow
    }

    fun getSongFlow(): MutableSharedFlow<Song> {
        return songFlow
    }

    fun isLiving(): Boolean {
        return living
    }

    fun reportSongScore(mvId: Long?, songId: Long, artistId: Long, uid: String?, score: Double, type: Int, songTime: Long) {
        roomDataSource.reportSongScore(mvId, songId, artistId, uid, score, type, songTime)
    }

    fun setMicOpen(open: Boolean) {
        micOpen = open
    }

    /**
     * What goes out is the current LiveRoom snapshot, not the level itself. Collectors have to
     * read the level from elsewhere, and if liveRoom is null nothing is emitted.
     */
    fun setRoomLevel(roomLevel: RoomLevel?) {
        this.roomLevel = roomLevel
        launch {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    fun pauseLive(listener: RequestListener?) {
        liveRoomDataSource.pauseLive(listener)
    }

    fun getEnterTime(): Long {
        return enterTime
    }

    fun getAudienceMicCount(): Int? {
        return audienceMicCount
    }

    fun getCommonDialogFlow(): MutableSharedFlow<LiveWsCommonDialogBean> {
        return commonDialogFlow
    }

    fun getLastHeartbeatFlow(): MutableSharedFlow<User> {
        return lastHeartbeatFlow
    }

    fun isInRoom(): Boolean {
        return inRoom
    }

    /**
     * Clears the per-room state so the instance can be used for the next room. The song, current,
     * user list, status and play-way type are cleared through their update methods, not by writing
     * the fields. The match-player list goes out empty from a coroutine. The owner and manager
     * flags, roomId, liveRoom and living are not touched here.
     */
    fun resetRoomState() {
        lastCurrent = null
        updateCurrentSong(null)
        // Only the play-box entry marker is dropped; the other extra parameters stay, and nothing
        // happens if extraParams is null.
        extraParams?.remove("from_play_box_entry")
        inRoom = false
        enterRoomHandled = false
        roomJson = null
        setChatMicList(null)
        updateCurrent(null)
        updateRoomUsers(arrayListOf())
        updateRoomStatus(LiveRoomStatus())
        updatePlayWayType(0)
        startTime = 0L
        cfgLiveTime = 0L
        endTime = 0L
        pauseTime = 0L
        guestMicCount = null
        audienceMicCount = null
        liveRoomMicCount = null
        reserveMicCount = null
        launch {
            matchPlayersFlow.emit(emptyList())
        }
        seatPanelVisible = false
        roomVisible = false
        guestVisible = false
        pkActive = false
        reserveVisible = false
    }

    /**
     * Unlike enterRoomWith, this only stores the id: it does not log, does not switch the
     * websocket data source and does not emit on roomIdFlow.
     */
    fun setRoomId(liveRoomId: String) {
        roomId = liveRoomId
    }

    fun stopRoomTask(listener: RequestListener?) {
        liveRoomDataSource.stopTask(listener)
    }

    fun getFamily() = family

    fun getTitleState(): MutableStateFlow<String> {
        return titleState
    }

    fun getOnlineCount(): Int {
        return onlineCount
    }

    fun getMicCountFlow(): MutableSharedFlow<Int> {
        return micCountFlow
    }

    /**
     * A playWayType of 1 counts as single; resetRoomState puts it back to 0, so this is false
     * after a reset.
     */
    fun isPlayWayTypeSingle(): Boolean {
        return playWayType == 1
    }

    fun refreshRoom() {
        liveRoomDataSource.refreshRoom()
    }

    fun setMatchState(state: LiveMGMatchState?) {
        matchState = state
    }

    /**
     * The result code from the avatar data source is passed through to the caller unchanged.
     */
    fun prepareAvatar(activity: Activity, call: (Int) -> Unit) {
        avatarDataSource.prepareAvatar(activity) { code ->
            call(code)
        }
    }

    fun isActive(): Boolean {
        return isActive
    }

    fun getActiveState(): StateFlow<Boolean> {
        return activeState
    }

    fun getLastError(): String? {
        return lastError
    }

    /**
     * Returns the flow itself, so any holder can emit PK info as well as collect it.
     */
    fun getPkInfoFlow(): MutableSharedFlow<PkInfo> {
        return pkInfoFlow
    }
}
