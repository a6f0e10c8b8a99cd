/*
 * Holds the client-side state of one live room and publishes changes to observers through shared
 * and state flows. Outgoing room commands go through the websocket data source. When a reply
 * matters, the key that call returns is stored in handlers with a suspend callback, so the
 * matching response can be routed back later. HTTP lookups go through the room HTTP data source
 * with plain callbacks. Playback calls are forwarded to the optional liver and do nothing while it
 * is null. Setters that feed a flow update their field first, then launch a coroutine for the
 * matching do-prefixed helper, so the field changes before collectors hear about it.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.KtvPetChange
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.utils.isModeZero
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchSafely
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger2
import x6.GameApi

/**
 * 直播间数据仓库
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Source value of the last join, overwritten by joinRoomWithCallback; startPlay picks
     * Source.Normal only while it still equals NetworkConstants.defaultSource(), and Source.Other
     * for any other value.
     */
    private var cacheLimit = NetworkConstants.defaultSource()

    private var liveStatus: Int = 0
    private var enterTime: Long = 0
    private var micStatusValue: Int = 0
    private var onlineCount: Int = 0
    private var level: Int = 0
    /**
     * Returned by getRoomType, so that getter reports this field rather than a separate room type.
     */
    private var pageIndex: Int = 0
    private var micCount: Int = 0
    private var current: Current? = null
    private var singleMicUser: Current? = null
    private var ownerUser: User? = null
    private var hostUser: User? = null
    private var matchId: String? = null
    private var currentSong: Song? = null
    private var maxMicCount: Int = 0
    private var matchState: LiveMGMatchState? = null
    private var roomUsers: List<RoomUser>? = null
    /**
     * Null means no choice has been made yet; toggleAvatarActionsShown treats null as true.
     */
    private var avatarActionsShown: Boolean? = null
    private var chatMics: List<RoomChatMic>? = null
    private var ownerMuted: Boolean = false
    /**
     * Used as the stream id by startPlay when the room type is 2; set through setNumericRoomId.
     */
    private var numericRoomId: Long = 0
    private var roomEffectType: Int = 0
    private var matchPlayers: List<LiveMGMatchPlayer>? = null
    private var startTime: Long = 0
    private var pendingRoomType: Int? = null
    private var lastEventTime: Long = 0
    private var guestMicCount: Int? = null
    private var connected: Boolean = false
    private var liver: Liver? = null
    private var liveRoom: LiveRoom? = null
    private var christmasCarriage: ChristmasCarriage? = null
    private var carriageManager: CarriageHolder2? = null
    /**
     * Only the value 1 counts as on in isMicModeOn; null or any other value reads as off.
     */
    private var micMode: Int? = null
    private var extraParams: HashMap<String, String>? = null
    private var preferInfo: PreferInfo? = null
    private var roomStyle: Int = 0
    private var firstEnter: Boolean = false
    /**
     * Written only by setStreamReady.
     */
    private var isChanging: Boolean = false

    /**
     * Room used by startPlay and by refreshRoomInfo's HTTP lookup.
     */
    private var roomId: String

    /**
     * Stream id given to liver.startPlay for every room type except 2.
     */
    private var uid: String

    private val roomDataSource: LiveRoomHttpDataSource
    private val giftManager: GameApi
    private val avatarDataSource: AvatarHttpDataSource
    private val liveRoomDataSource: LiveRoomWsDataSource

    /** 长连接处理器 */
    private val handlers: HashMap<String, suspend (WebSocketMessage.Response2) -> Unit>

    /**
     * These shared flows are returned as mutable by their getters, so callers can emit into them
     * as well as collect.
     */
    private val countFlow: MutableSharedFlow<Int>
    private val familyFlow: MutableSharedFlow<Family>
    private val currentFlow: MutableSharedFlow<Current>
    private val enterRoomPairFlow: MutableSharedFlow<Pair<String, Long>>
    private val pkTimeFlow: MutableSharedFlow<Int>
    private val boolFlowG: MutableSharedFlow<Boolean>
    private val guestUserFlow: MutableSharedFlow<User>
    private val levelFlow: MutableSharedFlow<Int>
    private val roomNameFlow: MutableSharedFlow<String>
    private val hamburgerFlow: MutableSharedFlow<HamburgerInfo>
    private val eventFlow: MutableSharedFlow<RoomFinish>
    private val carriageFlow: MutableSharedFlow<ChristmasCarriage>
    /**
     * Being a StateFlow it keeps the latest effect type, and emitting a value equal to the current
     * one does not notify collectors again.
     */
    private val effectTypeFlow: MutableStateFlow<Int>
    private val micCountFlow: MutableSharedFlow<Int>
    private val httpLiveRoomFlow: MutableSharedFlow<HttpLiveRoom>
    private val enterEffectFlow: MutableSharedFlow<RoomEnterEffectAndUserData>
    private val pairStringsChannel: SharedFlow<Pair<String, String>>
    private val petExpChannel: SharedFlow<KtvPetExpChange>
    private val petChangeChannel: SharedFlow<KtvPetChange>
    private val messageEvents: SharedFlow<String>
    private val intStateFlow2: StateFlow<Int>
    private val effectFlow: StateFlow<Int>

    var createMode: Boolean = false

    var roomBackgrounds: List<XConfig.CreateRoomBackground>

    var liveRoomBackgrounds: List<XConfig.CreateRoomBackground>? = null

    // KTV 更新房间风格
    fun updateRoomStyle(styleNum: Int) {
        // Fire-and-forget; the roomStyle field is not touched here, so getRoomStyle reflects only
        // what the coroutine path writes.
        launchCoroutine { doUpdateRoomStyle(styleNum) }
    }

    /**
     * The source is stored before joining so that a later startPlay sees the same source. The
     * request key is registered only when needResponse is true; otherwise any reply to this join
     * has no handler here. A repeated key replaces the earlier handler.
     */
    fun joinRoomWithCallback(roomId: String, source: Int, needResponse: Boolean) {
        cacheLimit = source
        val key = liveRoomDataSource.joinRoom(roomId, NetworkConstants.clientId(), source)
        if (needResponse) {
            handlers[key] = { response -> onJoinRoomResponse(response) }
        }
    }

    fun getHttpLiveRoomFlow(): MutableSharedFlow<HttpLiveRoom> {
        return httpLiveRoomFlow
    }

    fun getLiveStatus(): Int {
        return liveStatus
    }

    fun getCountFlow(): MutableSharedFlow<Int> {
        return countFlow
    }

    fun getMicCountFlow(): MutableSharedFlow<Int> {
        return micCountFlow
    }

    fun inviteUser(toUser: User) {
        liveRoomDataSource.inviteUser(toUser)
    }

    fun pausePlay() {
        val liver = liver
        if (liver != null) {
            liver.pause()
        }
    }

    fun getAvatarDataSource(): AvatarHttpDataSource {
        return avatarDataSource
    }

    fun getPetChangeChannel(): SharedFlow<KtvPetChange> {
        return petChangeChannel
    }

    fun getHostUser(): User? {
        return hostUser
    }

    fun getGuestUserFlow(): MutableSharedFlow<User> {
        return guestUserFlow
    }

    // 演唱者是自己时，改为取房间内第一个非自己的用户
    fun getSingingUser(): User? {
        // In a match room the singer is the player from a Matching, Matched or Playing state. For
        // any other state the player is null, so the owner (owner mode) or host is used instead.
        // With no match state at all the result starts as null.
        if (isMatchRoom()) {
            val state = matchState
            var user: User? = if (state != null) {
                val player = when (state) {
                    is LiveMGMatchState.Matching -> state.player
                    is LiveMGMatchState.Matched -> state.player
                    is LiveMGMatchState.Playing -> state.player
                    else -> null
                }
                player?.user ?: if (isOwnerMode()) ownerUser else hostUser
            } else {
                null
            }
            // If the chosen user is the current account, take the first room user whose uid
            // differs from ours. For example, with users [me, A, B] this yields A; with only [me]
            // or no list it yields null.
            if (AccountManager.isSelf(user)) {
                user = roomUsers?.firstOrNull { it.user?.uid != AccountManager.getUid() }?.user
            }
            return user
        }
        // Outside matches the current singer wins. Without one, hostUser is used only when neither
        // owner mode nor owner live applies; otherwise ownerUser is used.
        var user = getCurrentSinger()
            ?: if (!isOwnerMode() && !isOwnerLive()) hostUser else ownerUser
        if (AccountManager.isSelf(user)) {
            user = roomUsers?.firstOrNull { it.user?.uid != AccountManager.getUid() }?.user
        }
        return user
    }

    /**
     * The song request is sent only when a current song exists, but the play type is logged and a
     * play is reported either way.
     */
    fun playCurrentSong(playType: Int) {
        currentSong?.let { song ->
            liveRoomDataSource.playSong(song.id, playType, song.downloadHq)
        }
        LiveRoomLog.setPlayType(playType)
        LiveRoomLog.reportPlay()
    }

    fun toggleAvatarActionsShown() {
        // Null is read as true, so the first toggle yields false and each later toggle flips it.
        avatarActionsShown = !(avatarActionsShown ?: true)
        // The Kotlin apply block returns the editor, and the trailing apply() is Editor.apply,
        // which writes the preference asynchronously.
        StoragePrefs.getPrefs().edit().apply {
            putBoolean("avatar_ktv_actions_show_state", avatarActionsShown ?: true)
        }.apply()
    }

    fun playLiverSong(song: Song) {
        val liver = liver
        if (liver != null) {
            liver.playSong(song)
        }
    }

    /**
     * A null value is ignored. Otherwise the room object, the cached field and the state flow are
     * updated in that order.
     */
    suspend fun emitRoomEffectType(topImg: Int?) {
        if (topImg != null) {
            liveRoom?.roomEffectType = topImg
            roomEffectType = topImg
            effectTypeFlow.emit(topImg)
        }
    }

    /**
     * Takes the same client id as joinRoom but a caller-chosen source, without sending anything.
     */
    fun buildRoomKey(roomId: String, source: Int): String {
        return liveRoomDataSource.buildJoinRoomKey(roomId, NetworkConstants.clientId(), source)
    }

    fun getPairStringsChannel(): SharedFlow<Pair<String, String>> {
        return pairStringsChannel
    }

    fun getPetExpChannel(): SharedFlow<KtvPetExpChange> {
        return petExpChannel
    }

    fun getLevel(): Int {
        return level
    }

    fun getCarriageFlow(): MutableSharedFlow<ChristmasCarriage> {
        return carriageFlow
    }

    fun getMicCount(): Int {
        return micCount
    }

    fun playSongById(songId: Long, playType: Int) {
        liveRoomDataSource.playSongById(songId, playType)
    }

    fun addRequestListener(listener: RequestListener?) {
        liveRoomDataSource.addListener(listener)
    }

    /**
     * Preference info carries over between rooms. If the new room has one it is cached, then the
     * cached value is written back into the room. For example, room A with prefer P followed by
     * room B with none leaves B holding P.
     */
    fun setLiveRoom(liveRoom: LiveRoom?) {
        if (liveRoom != null) {
            liveRoom.enterRoomPrefer?.let { this.preferInfo = it }
        }
        this.liveRoom = liveRoom
        liveRoom?.let { it.enterRoomPrefer = preferInfo }
        // Launched before the join below, with no wait for the coroutine to finish.
        launchCoroutine { doUpdateLiveRoom(liveRoom) }
        // A null or empty room id clears the room. Otherwise the room is joined with the
        // "join_http" tag and the owner uid is updated, falling back to an empty string when there
        // is no owner.
        if (liveRoom?.roomId.isNullOrEmpty()) {
            launchCoroutine { doClearLiveRoom() }
        } else {
            joinRoom(liveRoom?.roomId ?: "", "join_http")
            updateOwnerUid(liveRoom?.owner?.uid ?: "")
        }
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getRoomStyle(): Int {
        return roomStyle
    }

    fun getLevelFlow(): MutableSharedFlow<Int> {
        return levelFlow
    }

    fun fetchUserProfile(uid: String, success: (UserProfile) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.getUserProfile(uid, success, error)
    }

    fun updatePlayStatus(status: Int) {
        liveRoomDataSource.updatePlayStatus(status)
    }

    fun resumePlay() {
        val liver = liver
        if (liver != null) {
            liver.resume()
        }
    }

    fun setMatchId(matchId: String?) {
        this.matchId = matchId
    }

    /**
     * A handler is registered only when keepRunning is true; it resumes thisCoroutine with true
     * once the matching response arrives. With keepRunning false the exit is sent and nothing here
     * waits for it.
     */
    fun exitRoomWs(keepRunning: Boolean, thisCoroutine: Continuation<Boolean>?) {
        Logger2.tag("ZegoGamePlayer").d("wsExitRoom")
        val key = liveRoomDataSource.exitRoom(keepRunning)
        if (keepRunning) {
            handlers[key] = { thisCoroutine?.resume(true) }
        }
    }

    fun getEnterTime(): Long {
        return enterTime
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun getCurrentFlow(): MutableSharedFlow<Current> {
        return currentFlow
    }

    fun refreshRoomInfo() {
        // The lucky bag cache is cleared before the fetch, so stale entries are not kept while
        // fresh room info loads.
        LuckyBagCache.clear()
        roomDataSource.getRoomInfo(roomId) { onRoomInfoLoaded(it) }
    }

    fun pauseSong() {
        liveRoomDataSource.pauseSong()
    }

    fun stopLiverPlay() {
        val liver = liver
        if (liver != null) {
            liver.stop()
        }
    }

    fun setFinalPlayers(finalPlayers: List<LiveMGMatchPlayer>?) {
        matchPlayers = finalPlayers
        launchCoroutine { doUpdateMatchPlayers(finalPlayers) }
    }

    fun getEffectFlow(): StateFlow<Int> {
        return effectFlow
    }

    fun getOnlineCount(): Int {
        return onlineCount
    }

    fun getExtraParams(): HashMap<String, String>? {
        return extraParams
    }

    fun getEnterEffectFlow(): MutableSharedFlow<RoomEnterEffectAndUserData> {
        return enterEffectFlow
    }

    fun getChatMics(): List<RoomChatMic>? {
        return chatMics
    }

    fun resumeSong() {
        liveRoomDataSource.resumeSong()
    }

    fun setStreamReady(r01: Boolean) {
        isChanging = r01
    }

    // 房间类型为 2 时使用数字房间号作为流 id，否则使用房主 uid
    fun startPlay(roomType: Int?) {
        val liver = liver
        if (liver != null) {
            liver.startPlay(
                roomId,
                if (roomType != 2) uid else numericRoomId.toString(),
                if (cacheLimit == NetworkConstants.defaultSource()) Liver.PlayConfig.Source.Normal
                else Liver.PlayConfig.Source.Other
            )
        }
        // Runs even when no liver exists, so start bookkeeping does not depend on playback being
        // available.
        onStartPlay()
    }

    fun setMicStatus(status: Int) {
        micStatusValue = status
        launchCoroutine { doUpdateMeChatMicStatus(status) }
    }

    fun requestRoomInfoWs() {
        // The returned key routes the reply to onRoomInfoResponse; a second request with the same
        // key replaces the first handler.
        val key = liveRoomDataSource.requestRoomInfo()
        handlers[key] = { response -> onRoomInfoResponse(response) }
    }

    fun getMessageEvents(): SharedFlow<String> {
        return messageEvents
    }

    fun getRoomEffectType(): Int {
        return roomEffectType
    }

    fun getLastEventTime(): Long {
        return lastEventTime
    }

    fun getFamilyFlow(): MutableSharedFlow<Family> {
        return familyFlow
    }

    fun getSingleMicUser(): Current? {
        return singleMicUser
    }

    fun isMicModeOn(): Boolean {
        return micMode == 1
    }

    fun setPendingRoomType(id: Int?) {
        pendingRoomType = id
    }

    fun releaseLiver() {
        val liver = liver
        if (liver != null) {
            liver.release()
        }
    }

    fun refreshRoomWs() {
        liveRoomDataSource.refreshRoom()
    }

    fun checkRoom(roomId: String?, callback: (() -> Unit)?) {
        // The callback is handed to checkRoomExists and is also what the first block given to
        // launchSafely invokes.
        launchSafely({ callback?.invoke() }, { checkRoomExists(roomId, callback) })
    }

    fun getLiver(): Liver? {
        return liver
    }

    fun getMaxMicCount(): Int {
        return maxMicCount
    }

    fun getPkTimeFlow(): MutableSharedFlow<Int> {
        return pkTimeFlow
    }

    fun queryMatchRound(matchId: String, round: Int, listener: RequestListener?) {
        liveRoomDataSource.queryMatchRound(matchId, round, listener)
    }

    fun isRoomModeEnabled(): Boolean {
        // Reads the current value of intStateFlow2 without suspending.
        return intStateFlow2.value.isModeZero()
    }

    fun setOwnerMuted(value: Boolean) {
        ownerMuted = value
    }

    fun preloadRooms(roomIds: List<String>?) {
        val liver = liver
        if (liver != null) {
            liver.preload(roomIds)
        }
    }

    fun setMicUser(micUserMulti: Current?) {
        this.current = micUserMulti
        // The field is set synchronously, so getters see the new mic user before the launched
        // update runs.
        launchCoroutine { doUpdateMicUser(micUserMulti) }
    }

    fun stopSong() {
        LiveRoomLog.reportStop()
        liveRoomDataSource.stopSong()
    }

    fun getLiveRoom(): LiveRoom? {
        return liveRoom
    }

    fun getChristmasCarriage(): ChristmasCarriage? {
        return christmasCarriage
    }

    fun getRoomNameFlow(): MutableSharedFlow<String> {
        return roomNameFlow
    }

    fun setNumericRoomId(parseToLong: Long) {
        this.numericRoomId = parseToLong
    }

    /**
     * Without a liver the callback is invoked directly, so callers waiting on it still continue.
     */
    fun stopStream(streamFailed: Boolean, from: String?, callback: (() -> Unit)?) {
        val liver = liver
        if (liver != null) {
            liver.stopStream(streamFailed, from, callback)
        } else if (callback != null) {
            callback.invoke()
        }
    }

    fun setMonster(monster: Monster?) {
        // When no room is loaded only the launched update runs, because the safe call skips the
        // assignment.
        liveRoom?.monster = monster
        launchCoroutine { doUpdateMonster(monster) }
    }

    fun getRoomType(): Int {
        return pageIndex
    }

    fun getCarriageManager(): CarriageHolder2? {
        return carriageManager
    }

    fun getHamburgerFlow(): MutableSharedFlow<HamburgerInfo> {
        return hamburgerFlow
    }

    fun setFirstEnter(value: Boolean) {
        firstEnter = value
    }

    fun updateTopPosition(position: Int?) {
        // The position is not stored in this class; it is only passed to the launched update.
        launchCoroutine { doUpdateTopPosition(position) }
    }

    fun getGiftManager(): GameApi {
        return giftManager
    }

    fun getEnterRoomPairFlow(): MutableSharedFlow<Pair<String, Long>> {
        return enterRoomPairFlow
    }

    fun getEventFlow(): MutableSharedFlow<RoomFinish> {
        return eventFlow
    }

    fun getBoolFlowG(): MutableSharedFlow<Boolean> {
        return boolFlowG
    }

    fun setGuestMicCount(value: Int?) {
        // Null is accepted and stored as is.
        guestMicCount = value
    }
}
