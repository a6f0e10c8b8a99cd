/*
 * Holds the state of one live room and republishes its changes to observers through flows. Most
 * setters and update methods first store the value, then emit it inside launchCoroutine, so
 * collectors see the change after the field is already set. Mic checks read the chat-mic list and
 * the current singer to decide whether the live core should hold the host role. Outgoing emoji and
 * user messages go through the websocket data source, while warn config, game entry and gift push
 * go over HTTP. clearAllStatus resets the room-scoped fields when the room is left.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketClient
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response
import app.liveroom2.ForceCloseBean
import app.liveroom2.SocialGameBean
import app.liveroom2.WarnConfigBean
import socket.SocketListener

@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * The setter keeps liveRoom.roomType in step when a room is loaded; with no room only the
     * field and roomTypeFlow change, and the emit happens asynchronously.
     */
    var liveMode: Int = 0
        set(value) {
            field = value
            liveRoom?.roomType = value
            launchCoroutine {
                roomTypeFlow.emit(value)
            }
        }

    /**
     * The setter sets familyId before the field, so familyId is 0L whenever the family is null.
     * For example, assigning null emits 0L on familyIdFlow and passes null to KtvBoxManager.
     */
    var family: Family? = null
        set(familyData) {
            familyId = familyData?.familyId ?: 0L
            liveRoom?.family = familyData
            field = familyData
            KtvBoxManager.updateFamilyId(familyData?.familyId)
            launchCoroutine {
                familyIdFlow.emit(familyData?.familyId ?: 0L)
            }
        }

    /**
     * Only the family setter writes this, so it always matches family?.familyId, or 0L.
     */
    var familyId: Long = 0L
        private set

    /**
     * Passes the relation's cellType to KtvBoxManager, or null when the relation is cleared.
     */
    var familyRelation: FamilyRelation? = null
        set(data) {
            field = data
            KtvBoxManager.updateCellType(data?.cellType)
        }

    var familyLevel: Int = 0
        set(value) {
            field = value
            launchCoroutine {
                familyLevelFlow.emit(value)
            }
        }

    var lastEventTime: Long = 0L
        private set

    var updateTime: Long = 0L
        private set

    var loadBindTime: Long = 0L

    var ktvPlayEndTime: Long = 0L

    /**
     * A private copy of the last value given to updatePitch; observers read pitchFlow instead.
     */
    private var pitch = 0

    var songStartTime: Long = 0L

    var isFreeMicCounting = false
        private set

    var nextMuteTime: Long = 0L

    var sortTimestamp: Long = 0L

    var isRoomNormal: Boolean = false

    private var startTime: Long = 0L

    var isRoomLoading = false
        private set

    var liveCore: Liver? = null
        private set

    var liveRoom: LiveRoom? = null
        private set

    private var hasEntered = false

    private var christmasCarriage: ChristmasCarriage? = null

    private var carriageHolder: CarriageHolder2? = null

    /**
     * A one-shot guard for reportEnterClick; nothing here sets it back to false, so at most one
     * click is logged per repository.
     */
    private var giftHintSent = false

    var freeTimes: Int? = null
        private set

    private var serverType: String? = null

    var referSong: Song? = null

    var isActivityActive: Boolean = false
        private set

    private var roomId: String = ""

    private var ownerUid: String = ""

    var singerSort: Int = -1

    /**
     * Only the first flag is published, through openMicStateFlow, by updateMicSettings.
     */
    private var micSettings = Triple(true, true, true)

    private val roomDataSource = LiveRoomHttpDataSource()

    private val liveRoomDataSource = LiveRoomWsDataSource()

    /**
     * Message handlers keyed by string; clearAllStatus empties the map.
     */
    private val messageHandlers =
        HashMap<String, suspend (WebSocketClient.WebSocketMessage) -> Unit>()

    private var hasCleared = false

    var pageType: Int = 0

    var enterSource: String? = null

    private var preferInfo: PreferInfo? = null

    val familyIdFlow = MutableSharedFlow<Long>()

    val tipFlow = MutableSharedFlow<String>()

    val roomLevelFlow = MutableSharedFlow<RoomLevel>()

    val userFlow = MutableSharedFlow<User>()

    val roomStatusFlow = MutableSharedFlow<LiveRoomStatus>()

    val singingFlow = MutableSharedFlow<Boolean>()

    val openMicStateFlow = MutableSharedFlow<Boolean>()

    val carriageFlow = MutableSharedFlow<Pair<JSONObject, RoomRankData>>()

    val errorCodeFlow = MutableSharedFlow<Pair<Int, String>>()

    val sortTemplateFlow = MutableSharedFlow<LiveRoom>()

    val songIdStateFlow = MutableSharedFlow<Long>()

    val familyLevelFlow = MutableSharedFlow<Int>()

    val toastFlow = MutableSharedFlow<String>()

    val roomTypeFlow = MutableSharedFlow<Int>()

    val householdFlow = MutableSharedFlow<Pair<String, LiveRoom>>()

    /**
     * Holds at most one firework event; clearFireworkTogether resets it to null, and
     * fireworkTogetherFlow exposes it read-only.
     */
    private val fireworkTogetherState = MutableStateFlow<FireworkTogetherBean?>(null)

    val fireworkTogetherFlow: StateFlow<FireworkTogetherBean?> = fireworkTogetherState.asStateFlow()

    val roomTagFlow: SharedFlow<ForceCloseBean> = MutableSharedFlow<ForceCloseBean>().asSharedFlow()

    val wsStateFlow: StateFlow<SocialGameBean?> = MutableStateFlow<SocialGameBean?>(null).asStateFlow()

    private val pitchState = MutableStateFlow(0)

    val pitchFlow: StateFlow<Int> = pitchState.asStateFlow()

    /**
     * Returns false for a logged-out user; otherwise returns true when any chat-mic entry's user
     * uid equals the current user's uid.
     */
    fun isSelfOnMic(): Boolean {
        if (!AccountManager.instance.isLoggedIn) {
            return false
        }
        return getChatMics()?.find {
            it?.user?.uid == AccountManager.currentUser?.uid
        } != null
    }

    // Brings the live core's host role in line with whether the current user sings or sits on a mic.
    suspend fun checkMicStatus() {
        // A singing current user is made host and starts publishing. A non-singer is demoted only
        // if they hold no chat mic. Cancellation is rethrown; any other exception is logged,
        // leaving the role as it was.
        try {
            if (current != null) {
                val uid = current?.user?.uid
                if (uid != null && liveCore != null) {
                    if (TextUtils.equals(AccountManager.currentUser?.uid, uid)) {
                        if (!liveCore!!.isHost) {
                            switchLiverRole()
                            startPublish()
                        }
                    } else if (!isSelfOnMic()) {
                        if (liveCore!!.isHost) {
                            switchLiverRole()
                        }
                    }
                }
            } else {
                // With no current singer, a null or empty mic list leaves the role unchanged even
                // if the core is host. The early return after promotion skips the demotion check.
                val mics = getChatMics()
                if (!mics.isNullOrEmpty() && liveCore != null) {
                    if (isSelfOnMic() && !liveCore!!.isHost) {
                        switchLiverRole()
                        startPublish()
                        return
                    }
                    if (!isSelfOnMic() && liveCore!!.isHost) {
                        switchLiverRole()
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("LiveRoomRepository", "checkMicStatus failed", e)
        }
    }

    /**
     * Looks only at the current singer and ignores chat mics, so a user sitting on a chat mic is
     * not counted here.
     */
    val isMicOn: Boolean
        get() = AccountManager.instance.isSameUser(current?.user)

    /**
     * A missing live core counts as inactive.
     */
    val isRoomActive: Boolean
        get() = liveCore?.isHost == true

    /**
     * sendGif, sendGifEffect and sendEmoticon all go through sendEmoji and differ only in the
     * numeric second argument.
     */
    fun sendGifEffect(gifId: String) {
        liveRoomDataSource.sendEmoji(gifId, 2)
    }

    fun sendEmoticon(emoticonId: String?) {
        // A null id is dropped before anything is logged or sent.
        if (emoticonId == null) {
            return
        }
        LiveRoomLog.logEmoticonSend(emoticonId)
        liveRoomDataSource.sendEmoji(emoticonId, 3)
    }

    fun updateMicSettings(pair: Triple<Boolean, Boolean, Boolean>) {
        micSettings = pair
        launchCoroutine {
            openMicStateFlow.emit(pair.first)
        }
    }

    /**
     * Uses the current roomId, which is empty after clearAllStatus.
     */
    suspend fun fetchRoomInfo(): Response<HttpResponse<WarnConfigBean>> {
        return roomDataSource.getWarnConfig(roomId)
    }

    /**
     * The comparison is plain equality on nullable values, so a null uid matches an entry whose
     * user or uid is null.
     */
    fun isCurrentMicOccupied(uid: String?): Boolean {
        return getChatMics()?.find {
            it?.user?.uid == uid
        } != null
    }

    fun reportEnterClick(
        isNormalRoom: Boolean,
        hasEnterRoom: Boolean,
        clickType: String?
    ) {
        // Logs only after the room has been entered, only for normal rooms and only once per
        // repository.
        if (hasEntered && !giftHintSent && isNormalRoom) {
            LiveRoomLog.logClickAsync(clickType, true, hasEnterRoom)
            giftHintSent = true
        }
    }

    fun updatePitch(pitch: Int) {
        this.pitch = pitch
        launchCoroutine {
            pitchState.emit(pitch)
        }
    }

    /**
     * An empty ownerUid short-circuits to false, so it never matches against an empty uid.
     */
    fun isOwnerOnMic(): Boolean {
        return ownerUid.isNotEmpty() && isCurrentMicOccupied(ownerUid)
    }

    /**
     * Resets only room-scoped state. Assigning family = null runs its setter, which emits 0L and
     * updates KtvBoxManager. liveRoom, liveCore, liveMode, familyLevel and giftHintSent keep their
     * values.
     */
    fun clearAllStatus() {
        setRoomId("", "clear_all_status")
        updateLiveId(0L)
        updateSessionStartTime(0L)
        startTime = 0L
        serverType = ""
        resetChatMics()
        updateFreeTimes(null)
        singerSort = -1
        family = null
        setRoomLevel(null)
        setMonster(null)
        setAnchorUid("")
        LiveRoomCache.getPendingQueue().clear()
        christmasCarriage = null
        carriageHolder = null
        hasCleared = true
        updateLiveStatus(0)
        messageHandlers.clear()
        // roomTag lives in the companion, so this also resets it for every other repository
        // instance.
        roomTag = ""
        hasEntered = false
        preferInfo = null
    }

    val currentMicUser: User?
        get() {
            // Prefers the current singer and otherwise falls back to the first chat-mic entry's
            // user; a null first entry yields null.
            return if (current != null) {
                current?.user
            } else {
                getChatMics()?.firstOrNull()?.user
            }
        }

    fun isOwnerSinging(): Boolean {
        return current?.user?.equalUid(ownerUid) == true
    }

    fun sendUserMessage(toUid: String) {
        liveRoomDataSource.sendUserMessage(toUid)
    }

    fun clearFireworkTogether() {
        launchCoroutine {
            fireworkTogetherState.emit(null)
        }
    }

    fun sendGif(gifId: String) {
        liveRoomDataSource.sendEmoji(gifId, 1)
    }

    fun isSendGiftPushOpen(): Boolean {
        val canary = ClientConfigManager.instance.getConfig().canary
        // Only the value 1 turns the switch on; a missing canary config reads as off.
        return canary != null && canary.sendGiftPushSwitch == 1
    }

    fun setSinging(singing: Boolean) {
        launchCoroutine {
            singingFlow.emit(singing)
        }
    }

    fun bindWebSocket(scope: CoroutineScope, socketListener: SocketListener) {
        // roomId is read when the coroutine runs on the manager's dispatcher, not at call time. If
        // the caller's scope is cancelled first, the listener is never added.
        scope.launch(WebSocketManager.instance.getDispatcher()) {
            WebSocketManager.instance.addListener(roomId, socketListener)
        }
    }

    fun getGameEntry(success: (GameEntryData) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.getGameEntry(success, error)
    }

    fun subscribeRoomInfo(
        activity: Activity, success: (() -> Unit)?, error: (() -> Unit)?
    ): Disposable {
        // The caller owns and must dispose of the returned Disposable. A finishing activity is
        // reported through error even when the request succeeded.
        return HttpManager.instance.getApi().sendGiftPush2()
            .unwrapOnMainThread()
            .subscribe({
                if (activity.isFinishing) {
                    error?.invoke()
                } else {
                    success?.invoke()
                }
            }, {
                error?.invoke()
            })
    }

    fun requestSong(songId: Long) {
        launchCoroutine {
            songIdStateFlow.emit(songId)
        }
    }

    /**
     * Fields here are shared by all instances for the life of the process; of the three, only
     * roomTag is reset by clearAllStatus.
     */
    companion object {

        var firstKey = ""

        var roomKey = ""

        var roomTag = ""
    }
}
