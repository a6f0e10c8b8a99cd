/*
 * Keeps the state of one live room and passes room actions to two data sources. Mic, mute, invite,
 * expel, PK and chat commands go to the web-socket source, and audio upload and user-status
 * lookups go to the HTTP source. Local audio changes run on a global coroutine against the
 * nullable Liver, so they do nothing until a Liver is set. Jank display state comes from a
 * JankReducer that is created on first use and reported on jankShow. connect must be called with a
 * scope before messages arrive, and calling it again restarts only the collectors that have
 * stopped.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.websocket.WebSocketClient
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.jank.JankFloatWindowMode
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import com.telmezo.android.renvolix.section.webview.jsobj.WsSend
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchGlobal
import com.telmezo.android.renvolix.utils.launchJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.liveroom2.SocialGameBean
import timber.log.Timber

/**
 * Suppresses the lint check that flags a call whose return value is ignored when that value is
 * meant to be used.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Kept so connect can tell whether the normal-message collector still runs and cancel it
     * before launching a new one.
     */
    private var normalWsJob: Job? = null
    /**
     * The high-priority counterpart of normalWsJob, checked and restarted on its own.
     */
    private var highWsJob: Job? = null
    /**
     * Stays null until the first canShowKtvActions call and holds that answer after it.
     */
    private var ktvActionsVisible: Boolean? = null

    @Volatile
    private var pendingCount: Int? = null

    private var isHeadSetOn = false

    private var active = false

    /**
     * Returned by getLastPingTime.
     */
    private var defaultModeDuration: Long = 0
    /**
     * Returned by getLastSyncTime.
     */
    private var elapsedTime: Long = 0
    /**
     * Returned by getLastActiveTime.
     */
    private var lastActiveTime: Long = 0

    private var firstLoad = false

    /**
     * Returned by getLastHeartbeatTime, despite the field name.
     */
    private var duration: Long = 0

    private var muted = false

    /**
     * isValueThree on this value is what refreshJankState passes as avatar mode; it starts at 0.
     */
    private var playWayType = 0
    private var enterTime: Long = 0
    private var startTime: Long = 0
    private var liver: Liver? = null
    private var liveRoom: LiveRoom? = null
    /**
     * Read through isEntered.
     */
    private var entered = false
    private var extraParams: HashMap<String, String>? = null
    private var jankMonitor: JankReducer? = null

    private var cacheLimit = NetworkConstants.defaultCacheLimit()

    private val createTime = System.currentTimeMillis()

    private var roomToken: String = ""
    /**
     * getRoomName returns this id string, not a display name.
     */
    private var roomId: String = ""

    /**
     * muteMic passes this same set object to the data source on every call.
     */
    private var mutedUids = hashSetOf<String>()

    private val roomDataSource = LiveRoomHttpDataSource()
    private val liveRoomDataSource = LiveRoomWsDataSource()

    /**
     * Keyed by message type; a second registerHandler call for the same type replaces the earlier
     * entry.
     */
    private val handlers = HashMap<String, suspend (message: WebSocketClient.Message) -> Unit>()

    val viewerCountFlow = MutableSharedFlow<Long>()

    val loadingFlow = MutableSharedFlow<Boolean>()

    val heartbeatFlow = MutableSharedFlow<Long>()

    private val roomLevelFlow = MutableSharedFlow<RoomLevel>()
    private val familyFlow = MutableSharedFlow<Family>()
    /**
     * A StateFlow that starts empty and gives each new collector the latest list at once.
     */
    private val roomUsersFlow = MutableStateFlow<List<RoomUser>>(emptyList())
    private val currentFlow = MutableSharedFlow<Current>()
    private val userFlow = MutableSharedFlow<User>()
    private val roomStatusFlow = MutableSharedFlow<LiveRoomStatus>()

    val chatMicsFlow = MutableSharedFlow<List<RoomChatMic>>()

    private val pkInfoFlow = MutableSharedFlow<PkInfo>()
    val activeFlow = MutableSharedFlow<Boolean>()
    val announcementFlow = MutableSharedFlow<String>()
    val timestampFlow = MutableSharedFlow<Long>()

    private val roomCountFlow = MutableSharedFlow<Int>()
    private val roomTitleFlow = MutableStateFlow("")
    private val originalUsersMutableFlow = MutableSharedFlow<Triple<Int, Int, OriginalUsers>>()
    private val originalUsersFlow: SharedFlow<Triple<Int, Int, OriginalUsers>> = originalUsersMutableFlow.asSharedFlow()
    private val monsterFlows = MonsterFlows()
    private val songFlow = MutableSharedFlow<Song>()

    val userListFlow = MutableSharedFlow<List<User>>()
    val httpLiveRoomFlow = MutableSharedFlow<HttpLiveRoom>()

    private val roomEventFlow: SharedFlow<Pair<String, Int>> = MutableSharedFlow()
    /**
     * Starts at 0; isSocialGameMode reads its current value synchronously.
     */
    private val gameModeMutableFlow = MutableStateFlow(0)
    private val gameModeFlow: StateFlow<Int> = gameModeMutableFlow.asStateFlow()
    private val micPairMutableFlow = MutableSharedFlow<Pair<Int, Int>>()
    private val micPairFlow: SharedFlow<Pair<Int, Int>> = micPairMutableFlow.asSharedFlow()
    /**
     * Exposed only as a read-only StateFlow; while it holds null, isSocialGamePlayer returns
     * false.
     */
    private val socialGameFlow: StateFlow<SocialGameBean?> = MutableStateFlow(null)

    val headsetFlow: StateFlow<Boolean> = MutableStateFlow(false)
    val socialGameActiveFlow: StateFlow<Boolean> = MutableStateFlow(false)
    val effectFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private val defaultBackground: XConfig.CreateRoomBackground = XConfig.CreateRoomBackground()
    private var backgroundList: List<XConfig.CreateRoomBackground> = emptyList()
    private var cachedBackgrounds: List<XConfig.CreateRoomBackground>? = null

    /**
     * No replay: an emit waits for current subscribers, and the item is lost if nobody collects.
     * Outside code reads it through jankItems.
     */
    private val jankItemFlow = MutableSharedFlow<JankItemBean>()
    val jankItems: SharedFlow<JankItemBean> = jankItemFlow.asSharedFlow()

    /**
     * Carries the latest refreshJankState decision. It has no replay, so a collector that starts
     * later does not see earlier values.
     */
    private val jankShowFlow = MutableSharedFlow<Boolean>()
    val jankShow: SharedFlow<Boolean> = jankShowFlow.asSharedFlow()

    /**
     * These tags live in the companion object, so every instance in the process shares them.
     */
    companion object {
        var roomTagA: String = ""
        var roomTagB: String = ""
        var roomTag: String = ""
    }

    /**
     * Passes every nullable argument to the web-socket source unchanged, and does no checks of its
     * own.
     */
    fun updateRoom(
            roomId: String?, name: String?, notice: String?, authPolicy: Int?, bgUrl: String?, liveMode: Int?,
            clearInvitation: Boolean?, cover: String?, presenterUid: String?, tags: List<String>?, subAuthArr: IntArray?,
            roomSubType: Int?, customCover: String?, coverContent: List<String>?
    ) {
        liveRoomDataSource.updateRoom(roomId, name, notice, authPolicy, bgUrl, liveMode, clearInvitation, cover,
                presenterUid, tags, subAuthArr, roomSubType, customCover, coverContent)
    }

    fun expelUser(expelUid: String, listener: RequestListener?) {
        liveRoomDataSource.expelUser(expelUid, listener)
    }

    fun getRoomName(): String {
        return roomId
    }

    /**
     * Wall-clock milliseconds, logged through LiveRoomLog right after they are stored.
     */
    fun recordStartTime() {
        startTime = System.currentTimeMillis()
        LiveRoomLog.logStartTime()
    }

    fun sendWs(data: WsSend) {
        liveRoomDataSource.send(data)
    }

    fun uploadPkAudio(matchId: String, roomId: String, audioId: String, round: Int, path: String) {
        roomDataSource.uploadPkAudio(matchId, roomId, audioId, round, path)
    }

    fun muteUser(muteUid: String, listener: RequestListener?) {
        liveRoomDataSource.muteUser(muteUid, listener)
    }

    fun getExtraParams(): HashMap<String, String>? {
        return extraParams
    }

    fun isEntered(): Boolean {
        return entered
    }

    fun setPkMatchEnable(can: Boolean, matchId: String, listener: RequestListener?) {
        liveRoomDataSource.setPkMatchEnable(can, matchId, listener)
    }

    /**
     * Only sends a mic-down command over the web socket.
     */
    fun starRoom() {
        liveRoomDataSource.sendMicDown()
    }

    /**
     * Only sends a mic-reset command over the web socket.
     */
    fun stopRoom() {
        liveRoomDataSource.sendMicReset()
    }

    /**
     * Stores the flag in active, then passes the same value to the Liver's echo setting on a
     * global coroutine, so the engine updates after this call returns.
     */
    fun setMicMuted(micMuted: Boolean) {
        active = micMuted
        launchGlobal {
            liver?.updateIsEchoEnableCoroutine(micMuted)
        }
    }

    /**
     * True only in social-game mode when the current game's player list has the uid. For example,
     * gameType "truth_or_dare" with players whose uids are a and b gives true for b and false for
     * c. A null data object, an empty list, "topic_board" or an unknown game type all end at the
     * final false.
     */
    fun isSocialGamePlayer(uid: String): Boolean {
        if (isSocialGameMode()) {
            val value = socialGameFlow.value
            when (value?.gameType) {
                "escape_shark" -> {
                    val data = value.escapeSharkData
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                }
                "truth_or_dare" -> {
                    val data = value.truthOrDareData
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                    return false
                }
                "topic_board" -> {
                }
                "digital_bomb" -> {
                    val data = value.bombGameData
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                    return false
                }
            }
        }
        return false
    }

    fun unmuteUser(muteUid: String, listener: RequestListener?) {
        liveRoomDataSource.unmuteUser(muteUid, listener)
    }

    /**
     * Any of the three jank methods creates the reducer on first use, so the order of calls does
     * not matter.
     */
    suspend fun getJankItems(): List<JankItemBean>? {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        return jankMonitor?.getJankItems()
    }

    fun sendPkRound(matchId: String, round: Int, listener: RequestListener?) {
        liveRoomDataSource.sendPkRound(matchId, round, listener)
    }

    fun updateSingProgress(id: Long?, progressMs: Long, singing: Boolean) {
        liver?.updateSingProgress(id, progressMs, singing)
    }

    /**
     * Tests the current game-mode value with isValueOne. It does not suspend, so it can be called
     * from any thread.
     */
    fun isSocialGameMode(): Boolean {
        return gameModeFlow.value.isValueOne()
    }

    fun setHeadset(headSetOn: Boolean) {
        isHeadSetOn = headSetOn
        launchGlobal {
            liver?.setHeadSetOn(headSetOn)
        }
    }

    /**
     * Finds the first mic entry whose user has this uid. A null mic list, null entries and null
     * users never match, so they give false.
     */
    fun isOnMic(uid: String): Boolean {
        return getChatMics()?.firstOrNull { it?.user?.uid == uid } != null
    }

    fun inviteUser(uid: String) {
        liveRoomDataSource.inviteUser(uid)
    }

    /**
     * Asks the reducer whether the jank window should show. It passes avatar mode (playWayType
     * tested with isValueThree) and whether the device level is "LOW". It logs both inputs and the
     * result, then emits the decision.
     */
    suspend fun refreshJankState() {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        // The elvis default means false is reported when the reducer yields no answer.
        val isShow = jankMonitor?.shouldShow(isValueThree(playWayType), ClientConfigManager.deviceLevelV2 == "LOW") ?: false

        Timber.tag(JankReducer.TAG).logMessage(
                "lowDevice: ${ClientConfigManager.deviceLevelV2 == "LOW"}" +
                        "  avatarMode: ${isValueThree(playWayType)}, isShow = $isShow"
        )
        // Suspends until current collectors of jankShow take the value.
        this.jankShowFlow.emit(isShow)
    }

    fun getLastActiveTime(): Long {
        return lastActiveTime
    }

    fun getLastHeartbeatTime(): Long {
        return duration
    }

    fun unmuteMic(uid: String) {
        liveRoomDataSource.unmuteMic(uid)
    }

    fun sendMessage(msg: String, ignoreMsgFrequency: Boolean, callback: ((Boolean) -> Unit)?) {
        liveRoomDataSource.sendMessage(msg, ignoreMsgFrequency, callback)
    }

    fun applyMic(listener: RequestListener?) {
        liveRoomDataSource.applyMic(listener)
    }

    /**
     * Only reports the headset state over the web socket; setHeadset is the call that changes the
     * local Liver.
     */
    fun notifyHeadset(headSetOn: Boolean) {
        launchGlobal {
            liveRoomDataSource.sendHeadSetState(headSetOn)
        }
    }

    /**
     * Compares the current mic's user uid with the given uid; a missing mic or user gives false
     * for any non-null uid.
     */
    fun isCurrentSinger(uid: String): Boolean {
        return getCurrentMic()?.user?.uid == uid
    }

    /**
     * Maps the data source's message type to a handler that passes each message straight back to
     * that source.
     */
    fun registerHandler() {
        val key = liveRoomDataSource.getMessageType()
        handlers[key] = { message ->
            liveRoomDataSource.handleMessage(message)
        }
    }

    fun getLastSyncTime(): Long {
        return elapsedTime
    }

    fun muteMic(uid: String) {
        liveRoomDataSource.muteMic(uid, mutedUids)
    }

    fun cancelApplyMic(listener: RequestListener?) {
        liveRoomDataSource.cancelApplyMic(listener)
    }

    /**
     * The flag is written in three places: the field, the current LiveRoom if there is one, and,
     * later, the Liver's local audio on a global coroutine.
     */
    fun setMute(mute: Boolean) {
        muted = mute
        liveRoom?.mute = mute
        launchGlobal {
            liver?.muteLocalAudio(mute)
        }
    }

    /**
     * Suspends for the HTTP lookup; the result and any failure come back only through the two
     * callbacks.
     */
    suspend fun fetchUserStatus(uids: String?, success: (ArrayMap<String, Int>) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.fetchUserStatus(uids, success, error)
    }

    /**
     * The visibility is computed once by isKtvActionsVisible. If the stored value is null, true is
     * returned and the next call computes it again.
     */
    fun canShowKtvActions(): Boolean {
        if (ktvActionsVisible == null) {
            ktvActionsVisible = isKtvActionsVisible()
        }
        return ktvActionsVisible ?: true
    }

    /**
     * Falls back to SHOW_ALL when the reducer gives no mode for this effect type.
     */
    fun getJankMode(type: JankEffectType): JankFloatWindowMode {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        return jankMonitor?.getMode(type) ?: JankFloatWindowMode.SHOW_ALL
    }

    fun getLastPingTime(): Long {
        return defaultModeDuration
    }

    fun refreshRoom() {
        liveRoomDataSource.refreshRoom()
    }

    fun mentionUser(toUser: User?) {
        liveRoomDataSource.mentionUser(toUser)
    }

    /**
     * Opens the data source's connection first, then makes sure both message collectors are
     * running.
     */
    fun connect(viewModelScope: CoroutineScope) {
        liveRoomDataSource.connect(viewModelScope)
        // Restart a web-socket collector only when it is missing or no longer active
        if (normalWsJob == null || !normalWsJob!!.isActive) {
            // Logs only when an earlier job existed but has stopped; cancelling a job that has
            // already finished does no harm.
            if (normalWsJob != null) {
                LiveRoomLog.logEvent("normal_ws_cancel")
            }
            normalWsJob?.cancel()
            // The new job is stored so the next connect call can check whether it is still active.
            normalWsJob = viewModelScope.launchJob {
                liveRoomDataSource.collectNormalMessages()
            }
        }
        // Checked apart from the normal collector, so a stopped high-priority stream is restarted
        // while a running normal stream is left alone.
        if (highWsJob == null || !highWsJob!!.isActive) {
            if (highWsJob != null) {
                LiveRoomLog.logEvent("high_ws_cancel")
            }
            highWsJob?.cancel()
            highWsJob = viewModelScope.launchJob {
                liveRoomDataSource.collectHighMessages()
            }
        }
    }
}
